/*
 * Base BroadcastReceiver whose onReceive does nothing; subclasses override it to react to
 * broadcasts.
 */
package com.tordevik.voice.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AmosBroadCastReceivers extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
