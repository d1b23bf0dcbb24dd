/*
 * Checks granted permissions and asks the system whether a rationale applies. It also stores a
 * per-feature request marker in the private "permission" preferences file, so callers can tell a
 * first request from a repeat. When a permission can no longer be requested in-app,
 * showSettingsTip sends the user to the app's system settings page. PermissionItem carries the
 * texts and icon that PermissionRequestDialog shows for each row.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks, plus one stored marker per feature ("shoucang", "luyin", ...) that
 * tells a first request from a repeated one.
 */
public class PermissionUtils {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("permission", Context.MODE_PRIVATE);
    }

    public static boolean hasRequested(Context context, String key) {
        // An unknown key reads as false, so every feature counts as not yet requested until
        // markRequested stores true for it.
        return getPrefs(context).getBoolean(key, false);
    }

    public static void markRequested(Context context, String key) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a hasRequested call right after already sees true.
        getPrefs(context).edit().putBoolean(key, true).apply();
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the system would still show its prompt for one of the permissions; context must be
     * an Activity.
     */
    public static boolean shouldShowRationale(Context context, String[] permissions) {
        for (String permission : permissions) {
            // The cast throws ClassCastException for a non-Activity context; an empty array
            // returns false.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows message with a button that opens this app's page in the system settings.
     */
    public static void showSettingsTip(final Context context, String message) {
        // The negative button has a null listener, so cancel only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("权限提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI points the settings screen at this app's own details
                        // page, where its permissions can be switched on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * One row of PermissionRequestDialog: the permission, its name, why it is needed, and an icon.
     */
    public static class PermissionItem {
        public String permission;
        public String name;
        public String description;
        public int icon;

        public PermissionItem(String permission, String name, String description, int icon) {
            this.permission = permission;
            this.name = name;
            this.description = description;
            this.icon = icon;
        }
    }
}
