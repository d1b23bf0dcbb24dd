/*
 * Supplies one shared listener that the ad SDK calls with an activity, the app name and a callback
 * that starts the download.
 */
package lib.ad.common.util;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before a Tencent ad downloads an app: the download starts only after 下载.
 */
public class DownloadConfirmHelper {

    public static boolean enabled = true;

    /**
     * Only the 下载 button runs confirm; 取消 has no listener and just closes the dialog, so the
     * download never starts.
     */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = (activity, appName, confirm) ->
            new AlertDialog.Builder(activity)
                    .setTitle("下载确认")
                    .setMessage("是否下载 " + appName + "？")
                    .setPositiveButton("下载", (dialog, which) -> confirm.run())
                    .setNegativeButton("取消", null)
                    .show();
}
