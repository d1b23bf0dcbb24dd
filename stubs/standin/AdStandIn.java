package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in switch shared by the two ad SDK stand-ins (com.bykv.vk.openvk.*, com.qq.e.*). By
 * default every load answers "no ad" through the SDK's error callback. Only a test's own call to
 * set() makes loads fill with a plain placeholder view, or rewarded videos verify their reward.
 * Each load request is recorded in loads ("tt:reward", "gdt:splash", ...) so the result can be read.
 */
public final class AdStandIn {
    public static boolean fill;
    public static boolean verify;
    public static final List<String> loads = new ArrayList<>();

    public static void set(boolean fill, boolean verify) {
        AdStandIn.fill = fill;
        AdStandIn.verify = verify;
        loads.clear();
    }

    /** The SDKs answer later on the main thread, never inside the load call. */
    public static void post(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** A plain placeholder ad: a grey box with a word on it. */
    public static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(100);
        return view;
    }
}
