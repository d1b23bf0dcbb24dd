/*
 * Reads the screen width and converts dp to pixels.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    /**
     * The screen width in pixels.
     */
    public static float getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Converts dp to pixels with the display's density, so 100 dp at density 3 gives 300 px.
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.625 is 26.25, which gives 26. It uses the system resources, so it needs no
        // context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
