/*
 * Shows a two-button confirmation dialog from dialog_confirm that dismisses itself on either
 * button, then reports true for OK or false for Cancel through the optional ConfirmCallback. The
 * view fields stay null until onCreate runs, which Dialog does during create or the first show, so
 * setTexts must be called after that.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ConfirmDialog extends Dialog {

    public TextView titleView;
    public TextView messageView;
    public Button cancelButton;
    public Button okButton;
    public ConfirmCallback callback;

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public interface ConfirmCallback {
        void onResult(boolean confirmed);
    }

    public void setTexts(String title, String message, String cancelString, String okString) {
        titleView.setText(title);
        messageView.setText(message);
        cancelButton.setText(cancelString);
        okButton.setText(okString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        cancelButton = findViewById(R.id.cancel);
        okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is already dismissed when the callback runs; with no callback set, a
                // tap only closes it.
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    @Override
    public void show() {
        // Resizes after super.show, once the window exists with its content, so the new size
        // applies to the shown window. The width is the display width minus 100dp: on a 1080px
        // display where dp2px(100) is 300, that gives 780px. The height wraps its content.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - ScreenUtils.dp2px(100.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
