/*
 * Manages one overlay window. The constructor fetches the WindowManager and builds the layout
 * params, show adds a view with them, move shifts it, and hide removes it. The view field is set
 * by show and cleared by hide, so move is only valid between the two calls. The window type is
 * TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before.
 */
package app.storage;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FloatWindow {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public Context context;

    public View view;
    public int height = 0;
    public int width = 0;


    public FloatWindow(Context context, int w, int h) {
        this.context = context;
        this.height = h;
        this.width = w;

        initLayoutParams();
    }

    public final int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 50 dp at density 2.75 gives
        // 137.5 + 0.5 = 138.
        return (int) (dp * scale + 0.5f);
    }

    // 宽高都大于0时才按dp设置窗口尺寸
    public final void initLayoutParams() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL//背景可以点击
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE//不屏蔽系统按键
                ;

        // Otherwise width and height keep the values the LayoutParams constructor set.
        if (width > 0 && height > 0) {
            layoutParams.width = dpToPx(context, width);
            layoutParams.height = dpToPx(context, height);
        }
    }

    public void move(int disX, int disY) {
        // Offsets are in pixels and accumulate on x and y, which count from the top-left corner
        // because of the LEFT | TOP gravity.
        layoutParams.x += disX;
        layoutParams.y += disY;
        windowManager.updateViewLayout(view, layoutParams);
    }

    public void show(View view) {
        this.view = view;
        windowManager.addView(view, layoutParams);
    }

    public void hide() {
        if (windowManager != null) {
            if (view != null) {
                // Removes the view synchronously; clearing the field makes a second hide do
                // nothing.
                windowManager.removeViewImmediate(view);
                view = null;
            }
        }
    }
}
