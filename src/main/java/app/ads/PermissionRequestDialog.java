/*
 * Builds a dialog that lists permission rows, each with an icon, name and description from a
 * PermissionItem, and one button that closes it and reports true to the ResultCallback. The layout
 * and views are created in onCreate, which the Dialog runs on its first show(); until then
 * itemLayout and nextButton are null. The callback can be set before or after showing, because it
 * is read only when the button is tapped.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Explains the permissions about to be requested. Views exist only after the first show(), so
 * setItems must be called after show(). The button dismisses and reports true.
 */
public class PermissionRequestDialog extends Dialog {

    public LinearLayout itemLayout;
    public Button nextButton;
    public ResultCallback callback;

    public PermissionRequestDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_request);
        itemLayout = findViewById(R.id.permission_items);
        nextButton = findViewById(R.id.permission_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the callback can open the next dialog or
                // system prompt without this one still on top.
                dismiss();
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }

    public void setItems(List<PermissionUtils.PermissionItem> items) {
        // Clears earlier rows, so calling setItems again replaces the list instead of appending to
        // it.
        itemLayout.removeAllViews();
        for (PermissionUtils.PermissionItem item : items) {
            // Inflated against itemLayout so it gets the right layout params, but not attached,
            // since addView below attaches it.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_permission, itemLayout, false);
            ((ImageView) row.findViewById(R.id.permission_icon)).setImageResource(item.icon);
            ((TextView) row.findViewById(R.id.permission_name)).setText(item.name);
            ((TextView) row.findViewById(R.id.permission_desc)).setText(item.description);
            itemLayout.addView(row);
        }
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
