package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;

import com.hyphenate.chat.Message;

/**
 * Stand-in for the Hyphenate customer-service UI kit: the one-line digest of a message.
 */
public class CommonUtils {
    public static String getMessageDigest(Message message, Context context) {
        return message.body == null ? "" : message.body;
    }
}
