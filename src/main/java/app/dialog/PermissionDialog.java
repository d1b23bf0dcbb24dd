/*
 * The layout and its open and cancel buttons are built in onCreate on the first show().
 * isOverlayGranted answers by SDK level, refresh uses it to close the dialog after the user
 * returns from settings, and onClick opens the overlay settings screen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import com.tordevik.voice.R;

/**
 * Explains that the floating window needs the draw-over-apps permission. Its action opens the
 * system's overlay settings for this app; refresh() closes it once the permission is granted.
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for the permission check and for starting the settings activity, both of which happen
     * after construction.
     */
    public Context context;

    public PermissionDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_permission_dialog);
        findViewById(R.id.fw_permission_open).setOnClickListener(this);
        findViewById(R.id.fw_permission_cancel).setOnClickListener(this);
    }

    /**
     * Below Android 6 the permission is granted at install time.
     */
    public boolean isOverlayGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // canDrawOverlays exists only from API 23, which the check above guarantees.
        return Settings.canDrawOverlays(context);
    }

    /**
     * Called when the page returns from the settings screen.
     */
    public void refresh() {
        // Leaves the dialog open while the permission is still missing, and does nothing if it is
        // already closed.
        if (isShowing() && isOverlayGranted()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Both buttons close the dialog. Only the open button on API 23 and up launches settings,
        // because the overlay settings action exists only there.
        if (v.getId() == R.id.fw_permission_open && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK allows the activity to start when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
