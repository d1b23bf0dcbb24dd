package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the Tencent (优量汇) ad SDK's set-up: keeps the app id it is given. */
public class GDTADManager {
    private static GDTADManager instance;
    public String appId;

    public static synchronized GDTADManager getInstance() {
        if (instance == null) {
            instance = new GDTADManager();
        }
        return instance;
    }

    public boolean initWith(Context context, String id) {
        appId = id;
        return true;
    }
}
