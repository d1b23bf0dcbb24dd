/*
 * Reads and writes app settings in a private SharedPreferences file named "VoiveChanger" through
 * static get/set pairs, each written with apply() so the disk write happens asynchronously.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordevik.voice.MyApplication;

public class AppSettings {

    public static SharedPreferences getPrefs() {
        return MyApplication.getInstance().getSharedPreferences("VoiveChanger", Context.MODE_PRIVATE);
    }

    public static void setDelayed(int delayed) {
        getPrefs().edit().putInt("delayed", delayed).apply();
    }

    public static int getDelayed() {
        // Returns 0 until a value has been stored.
        return getPrefs().getInt("delayed", 0);
    }

    public static void setXfq(boolean show) {
        getPrefs().edit().putBoolean("xfq", show).apply();
    }

    public static boolean isXfq() {
        return getPrefs().getBoolean("xfq", false); // 默认不是(不显示悬浮球)
    }

    public static boolean isGuide1() {
        // Defaults to true, so the first read on a fresh install is true until setGuide1(false) is
        // stored.
        return getPrefs().getBoolean("guide1", true);
    }

    public static void setGuide1(boolean b) {
        getPrefs().edit().putBoolean("guide1", b).apply();
    }
}
