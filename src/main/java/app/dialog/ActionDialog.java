/*
 * A confirm-or-cancel dialog whose layout is built in onCreate on the first show(); one click
 * handler serves both buttons.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.tordevik.voice.R;

/**
 * Asks whether to close the floating window. The confirm button dismisses the dialog and runs the
 * action; the cancel button only dismisses it.
 */
public class ActionDialog extends Dialog implements View.OnClickListener {

    public ActionListener listener;

    public ActionDialog(@NonNull Context context, ActionListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
    }

    public interface ActionListener {
        void onAction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_action_dialog);
        findViewById(R.id.fw_action_ok).setOnClickListener(this);
        findViewById(R.id.fw_action_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog first. Only the OK button, and only with a non-null
        // listener, then runs onAction, so cancel never reaches the listener.
        dismiss();
        if (v.getId() == R.id.fw_action_ok && listener != null) {
            listener.onAction();
        }
    }
}
