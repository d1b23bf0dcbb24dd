/*
 * Shows the guide layout, built in onCreate on the first show(), and reports through Callback when
 * its one button is tapped.
 */
package app.voice.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tordevik.voice.R;

/**
 * The first-visit guide of the package screen; its button dismisses and reports true.
 */
public class GuideDialog extends Dialog {

    public Callback callback;

    public GuideDialog(Context context, Callback callback) {
        super(context, R.style.DialogTheme);
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide);
        findViewById(R.id.guide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The callback is called without a null check, so the constructor must get a
                // non-null one; the result is always true.
                callback.onResult(true);
            }
        });
    }

    public interface Callback {
        void onResult(boolean result);
    }
}
