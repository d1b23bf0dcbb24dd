package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Hyphenate customer-service UI kit: shows a short toast.
 */
public class ToastHelper {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
