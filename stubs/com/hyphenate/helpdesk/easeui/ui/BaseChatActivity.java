package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.hyphenate.helpdesk.R;

/**
 * Stand-in for the Hyphenate customer-service chat screen: a plain screen that shows the title
 * and the service number it was opened with; no messages are exchanged.
 */
public class BaseChatActivity extends Activity {
    public static final String EXTRA_SERVICE_IM_NUMBER = "service_im_number";
    public static final String EXTRA_TITLE_NAME = "title_name";
    public static final String EXTRA_SHOW_USER_NICK = "show_user_nick";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_chat_standin);
        ((TextView) findViewById(R.id.hd_chat_title)).setText(getIntent().getStringExtra(EXTRA_TITLE_NAME));
        ((TextView) findViewById(R.id.hd_chat_service)).setText(getIntent().getStringExtra(EXTRA_SERVICE_IM_NUMBER));
        findViewById(R.id.hd_chat_back).setOnClickListener(v -> finish());
    }
}
