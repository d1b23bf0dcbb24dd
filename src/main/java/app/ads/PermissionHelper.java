/*
 * Tells whether the storage read or write permission is still missing for an activity.
 */
package app.ads;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionHelper {

    /**
     * True when a storage permission the app uses is not granted yet, so the splash has something
     * to ask for. Called from Android M on.
     */
    public static boolean isRequestNeeded(Activity activity) {
        // Either permission being denied on its own is enough to return true; only both granted
        // gives false.
        return activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }
}
