/*
 * A text-entry dialog: withTitle sets the heading, the constructor sets the starting text, and
 * both buttons pass the dialog itself to ConfirmListener. Views are built in onCreate on the first
 * show(), so withTitle must be called before then. contentInput exists only after that, for the
 * listener to read what was typed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tordevik.voice.R;

/**
 * Asks for a name: a title, an input holding content at first, and cancel / confirm buttons that
 * hand the dialog to the listener, which decides whether to dismiss it.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public String title;
    public String content;
    public EditText contentInput;
    public ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context, int themeResId, String content, ConfirmListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Returns this so it can be chained on the constructor before show().
     */
    public ConfirmDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_name_input);
        ((TextView) findViewById(R.id.name_title)).setText(title);
        contentInput = findViewById(R.id.name_input);
        contentInput.setText(content);
        findViewById(R.id.name_cancel).setOnClickListener(this);
        findViewById(R.id.name_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog never closes itself; the listener decides whether to dismiss it. dontNotice
        // is always passed as false.
        if (v.getId() == R.id.name_confirm) {
            listener.onConfirm(this, false);
        } else {
            listener.onCancel(this, false);
        }
    }

    public interface ConfirmListener {
        void onConfirm(Dialog dialog, boolean dontNotice);

        void onCancel(Dialog dialog, boolean dontNotice);
    }
}
