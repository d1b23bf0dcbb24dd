package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity;

/**
 * Stand-in for the Hyphenate customer-service UI kit: builds the intent of the chat screen (by
 * default the stand-in BaseChatActivity) with the service number and title.
 */
public class IntentBuilder {
    private final Context context;
    private Class<?> targetClass = BaseChatActivity.class;
    private String serviceIMNumber;
    private String titleName;
    private boolean showUserNick;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra(BaseChatActivity.EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        intent.putExtra(BaseChatActivity.EXTRA_TITLE_NAME, titleName);
        intent.putExtra(BaseChatActivity.EXTRA_SHOW_USER_NICK, showUserNick);
        return intent;
    }
}
