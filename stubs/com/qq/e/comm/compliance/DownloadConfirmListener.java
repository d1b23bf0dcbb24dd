package com.qq.e.comm.compliance;

import android.app.Activity;

/**
 * Stand-in for the Tencent ad SDK's hook that asks the user before an ad downloads an app; the
 * stand-in SDK downloads nothing, so it never calls it.
 */
public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, String appName, Runnable confirm);
}
