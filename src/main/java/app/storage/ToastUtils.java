/*
 * Shows toasts through one shared Toast and the duration it was made with, so a new message
 * replaces the text of the current toast instead of queuing another.
 */
package app.storage;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static Toast toast;
    public static int duration;

    public static void showLong(Context context, String s) {
        show(context, s, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String s) {
        show(context, s, Toast.LENGTH_SHORT);
    }

    /**
     * 时长改变时重建Toast，否则复用并更新文字
     *
     * @param context
     * @param s       mes
     * @param dur     时长
     */
    public static void show(Context context, String s, int dur) {
        // duration starts at 0, which equals LENGTH_SHORT, so a first showShort takes the else
        // branch and creates the toast there; a changed duration cancels the old toast and builds
        // a new one.
        if (duration != dur) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, s, dur);
        } else {
            if (toast != null) {
                // Reusing the toast keeps the context passed to the makeText call that created it.
                toast.setText(s);
            } else {
                toast = Toast.makeText(context, s, dur);
            }
        }
        duration = dur;
        toast.show();
    }
}
