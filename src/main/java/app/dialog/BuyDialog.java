/*
 * A dialog whose layout and click handler are set in onCreate on the first show(); its one button
 * closes it and opens VipActivity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tordevik.voice.AD.VipActivity;
import com.tordevik.voice.R;

/**
 * The VIP offer; its one button opens VipActivity.
 */
public class BuyDialog extends Dialog {

    public BuyDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy);
        findViewById(R.id.buy_open_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the VIP screen starts, so it is not still showing when
                // the user comes back.
                dismiss();
                getContext().startActivity(new Intent(getContext(), VipActivity.class));
            }
        });
    }
}
