/*
 * Starts ShareService with the clip path and mode, then either launches a messenger app or opens
 * the share chooser. Both routes start the service first, but the messenger route does so only
 * after its launch intent is found.
 */
package app.storage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tordevik.voice.service.ShareService;

import java.io.File;

/**
 * Hands a clip to ShareService, which plays it once the microphone is seen recording. Mode 1 means
 * path is an asset name, modes 2 and 3 a file path.
 */
public class DownloadUtils {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Arms ShareService and opens QQ (qq true) or WeChat; a toast when that messenger is not
     * installed.
     */
    public static void send(Context context, String path, int mode, boolean qq) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(qq ? QQ_PACKAGE : WECHAT_PACKAGE);
        // The launch intent is checked first, so nothing is started when the messenger is missing.
        if (launch == null) {
            ToastUtils.showShort(context, qq ? "未安装QQ" : "未安装微信");
            return;
        }
        startShareService(context, path, mode);
        context.startActivity(launch);
    }

    /**
     * Arms ShareService and offers the file to any app through the system share sheet.
     */
    public static void shareFile(Context context, String path, int mode) {
        startShareService(context, path, mode);
        // The authority must match a FileProvider declared as packageName plus ".fileprovider".
        // The file must lie under that provider's configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Grants the receiving app read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void startShareService(Context context, String path, int mode) {
        Intent intent = new Intent(context, ShareService.class);
        intent.putExtra("filepath", path);
        intent.putExtra("share", mode);
        context.startService(intent);
    }
}
