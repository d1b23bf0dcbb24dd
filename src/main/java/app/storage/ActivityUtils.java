/*
 * Sets the full-screen window flag on an activity, passing the same constant as both the flags and
 * the mask.
 */
package app.storage;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityUtils {

    /**
     * Lets the screen use the whole display: the status bar is hidden.
     */
    public static void applyFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
