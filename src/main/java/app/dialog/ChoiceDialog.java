/*
 * Maps six row ids to delay values by their index in CHOICE_IDS and reports the tapped one through
 * ChoiceListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.tordevik.voice.R;

/**
 * Offers the play delay, 0 (none) to 5 seconds. A tap on a row dismisses the dialog and reports
 * that row's value.
 */
public class ChoiceDialog extends Dialog implements View.OnClickListener {

    /**
     * The array index is the value reported: the view at index 3 gives 3, so reordering these ids
     * changes which delay each row means.
     */
    private static final int[] CHOICE_IDS = {R.id.choice_0, R.id.choice_1, R.id.choice_2,
            R.id.choice_3, R.id.choice_4, R.id.choice_5};

    public ChoiceListener listener;

    public ChoiceDialog(@NonNull Context context, ChoiceListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
    }

    public interface ChoiceListener {
        void onSelected(int value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice);
        for (int id : CHOICE_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Searches for the tapped id after the dialog has closed; with a null listener the tap
        // only closes the dialog.
        for (int value = 0; value < CHOICE_IDS.length; value++) {
            if (CHOICE_IDS[value] == v.getId() && listener != null) {
                listener.onSelected(value);
            }
        }
    }
}
