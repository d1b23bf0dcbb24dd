/*
 * Reads the app's display label and its installed version name from the package manager.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppName(Context context) {
        // loadLabel falls back to the package name when the application declares no label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The installed versionName, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details; versionName can still be null when the
            // manifest declares none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
