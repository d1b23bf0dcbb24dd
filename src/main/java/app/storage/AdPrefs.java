/*
 * Keeps ad-visibility flags in a private SharedPreferences file named "ad": one lasting closed
 * flag and two per-day flags for the first and second ad. Each per-day flag holds the date,
 * formatted as yyyyMMdd, on which that ad was closed. Its check compares that string with today's
 * formatted date, so a close lapses on the next calendar day with no clearing call.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordevik.voice.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdPrefs {

    public static SharedPreferences getPrefs() {
        return MyApplication.getInstance().getSharedPreferences("ad", Context.MODE_PRIVATE);
    }

    public static boolean isAdClosed() {
        // Defaults to false, so ads stay on until setAdClosed(true) is called.
        boolean closed = getPrefs().getBoolean("ad", false); // 默认显示广告(不关闭)
        return closed;
    }

    public static boolean isAd1ClosedToday() {

        boolean closed;
        // Uses the device's default locale and time zone, so "today" follows the local calendar.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());
        String todayAd = getPrefs().getString("todayAd1", "0"); //默认0不关闭
        // A value saved on an earlier day, or the default "0", never matches today's string, so
        // the result is false.
        closed = todayAd.equals(formatter.format(curDate));//答案>>true or false
        return closed;
    }
    public static boolean isAd2ClosedToday() {

        boolean closed;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());
        String todayAd = getPrefs().getString("todayAd2", "0"); //默认0不关闭
        closed = todayAd.equals(formatter.format(curDate));//答案>>true or false
        return closed;
    }

    public static void setAdClosed(boolean b) {
        getPrefs().edit().putBoolean("ad", b).apply();
    }

    /**
     * True stamps today's date; false writes "0", which no formatted date equals, so
     * isAd1ClosedToday returns false at once.
     */
    public static void setAd1ClosedToday(boolean b) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());
        if (b) {
            //点击了，记录今天已经关闭了广告
            getPrefs().edit().putString("todayAd1", formatter.format(curDate)).apply();
        } else {
            getPrefs().edit().putString("todayAd1", "0").apply();
        }
    }

    /**
     * Same scheme as setAd1ClosedToday, stored under the key "todayAd2".
     */
    public static void setAd2ClosedToday(boolean b) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());
        if (b) {
            //点击了，记录今天已经关闭了广告
            getPrefs().edit().putString("todayAd2", formatter.format(curDate)).apply();
        } else {
            getPrefs().edit().putString("todayAd2", "0").apply();
        }
    }
}
