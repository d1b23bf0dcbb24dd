/*
 * Unlike the dialogs built in onCreate, this one sets its layout in the constructor, so
 * messageView exists at once and showLoading can set text before the first show.
 */
package ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tordevik.voice.R;

/**
 * A spinner with a message, shown while audio is made or saved.
 */
public class LoadingDialog extends Dialog {

    public TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.ProgressDialog);
        setContentView(R.layout.dialog_loading);
        // The back key cannot close it, so callers must call dismissLoading.
        setCancelable(false);
        messageView = findViewById(R.id.loading_message);
    }

    public void showLoading(String msg) {
        messageView.setText(msg);
        show();
    }

    public void dismissLoading() {
        // The isShowing guard makes repeated or early calls harmless.
        if (isShowing()) {
            dismiss();
        }
    }
}
