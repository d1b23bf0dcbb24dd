package com.bykv.vk.openvk;

import android.content.Context;

/**
 * Stand-in for the Pangle (穿山甲) ad SDK: init keeps the config it is given and hands out one
 * manager; its loads answer "no ad" unless a test sets standin.AdStandIn.
 */
public class TTVfSdk {
    public static TTVfConfig config;
    public static TTVfManager manager;

    public static void init(Context context, TTVfConfig vfConfig) {
        config = vfConfig;
        manager = new TTVfManager();
    }

    public static TTVfManager getVfManager() {
        return manager;
    }

    /** Later settings (the personal-ads data) replace the kept ones. */
    public static void updateAdConfig(TTVfConfig update) {
        if (config == null) {
            config = update;
        } else {
            config.data = update.data;
        }
    }
}
