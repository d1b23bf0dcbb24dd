/*
 * Deletes and measures the app's internal and external cache directories through FileUtils,
 * touching the external one only while external storage is mounted.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.text.DecimalFormat;

import app.storage.FileUtils;

@SuppressLint("SdCardPath")
public class CacheCleaner {
    /**
     * 清理缓存
     */
    public static int clearAllCache(Context context) {
        // Returns 1 regardless of what either delete did.
        clearInternalCache(context);
        clearExternalCache(context);
        return 1;
    }

    /**
     * 清理外部缓存
     */
    public static void clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileUtils.deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 清理内部存储缓存
     */
    public static void clearInternalCache(Context context) {
        FileUtils.deleteDir(context.getCacheDir());
    }

    /**
     * 返回缓存文本信息
     */
    public static String getCacheSizeText(Context context) {
        String sizeText = "";
        DecimalFormat df = new DecimalFormat("0.00");
        long size = FileUtils.getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += FileUtils.getFolderSize(context.getExternalCacheDir());
        }

        // Converts bytes to megabytes. Totals of 5000 bytes or less give an empty string; e.g.
        // 2621440 bytes shows as 2.50MB.
        double megabytes = size / 1048576.0;
        if (size > 5000) {
            sizeText = df.format(megabytes) + "MB";
        }
        return sizeText;
    }
}
