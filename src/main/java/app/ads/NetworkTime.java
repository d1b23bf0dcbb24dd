/*
 * Tracks hours elapsed since a first recorded network time, and offers small helpers over the
 * shared "data" preferences file. fetchNetworkTime reads the Date header of an HTTP response on a
 * new thread, falls back to the device clock on any exception, and passes the time to
 * checkDownTime. checkDownTime saves the first time seen as the start, then sets the hourdowntype
 * flag in AdConfig's file to whether fewer hours than the stored downtime value have passed.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NetworkTime {

    public static void saveNetTime(Context context, String time) {
        SharedPreferences prefs = context.getSharedPreferences(AdConfig.PREF_FILE, Context.MODE_PRIVATE);
        prefs.edit().putString("nettime", time).commit();
    }

    /**
     * Lowers the last part that is at least 1 and keeps the others, e.g. "1.2.0" becomes "1.1.0"
     * while "0.0.0" stays unchanged. The result is stored under LastVersionName.
     */
    public static void decrementVersionName(Context context) {
        String currentVersionName = AppUtils.getVersionName(context);

        String[] parts = currentVersionName.split("\\.");
        // 从后向前查找可以递减的部分（从最后一位开始）
        for (int i = parts.length - 1; i >= 0; i--) {
            int num = Integer.parseInt(parts[i]);
            if (num - 1 >= 0) {  // 确保最小值为0
                parts[i] = String.valueOf(num - 1);
                break;
            }
        }

        // 拼接递减后的字符串
        String info = "";
        for (int i = 0; i < parts.length; i++) {
            if (i == 0) {
                info = parts[i];
            } else {
                info += "." + parts[i];
            }
        }
        // 保存到SharedPreferences
        putStringPref(context, "LastVersionName", info);
    }

    public static void fetchNetworkTime(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL("http://www.ntsc.ac.cn");
                    URLConnection connection = url.openConnection();//生成连接对象
                    connection.setConnectTimeout(3000); //设置连接超时时间
                    connection.connect(); //发出连接
                    // getDate gives 0 when the response has no Date header, which becomes the
                    // epoch time.
                    long millis = connection.getDate(); //取得网站日期时间
                    Date date = new Date(millis);
                    checkDownTime(date, context, false);
                } catch (Exception e) {
                    // Any failure, including the 3-second connect timeout, falls back to the
                    // device clock.
                    checkDownTime(new Date(), context, true);
                }
            }
        }).start();
    }

    /**
     * Returns 24 for a missing key, which checkDownTime uses as the default downtime.
     */
    public static int getIntPref(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(AdConfig.PREF_FILE, Context.MODE_PRIVATE);
        return prefs.getInt(key, 24);
    }

    /**
     * Returns whole hours from start to end, truncated toward zero, e.g. 10:00 to 11:59 gives 1;
     * unparseable input gives 0.
     */
    public static int hoursBetween(String start, String end) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1;
        int diffHours = 0;
        try {
            date1 = simpleFormat.parse(start);
            Date date2 = simpleFormat.parse(end);
            long diff = date2.getTime() - date1.getTime();
            final long hour = 1000 * 60 * 60;
            diffHours = (int) (diff / hour);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffHours;
    }

    public static String getSavedNetTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AdConfig.PREF_FILE, Context.MODE_PRIVATE);
        return prefs.getString("nettime", "");
    }

    public static String getStringPref(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(AdConfig.PREF_FILE, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public static void checkDownTime(Date date, Context context, boolean fromDeviceClock) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String now = simpleFormat.format(date);
        String startTime = getSavedNetTime(context);
        // The first time ever checked becomes the saved start, so that call measures 0 hours.
        if (startTime.equals("")) {
            saveNetTime(context, now);
            startTime = now;
        }
        int hour = hoursBetween(startTime, now);
        // True while elapsed hours are below downtime; with the default 24, 23 hours gives true
        // and 24 gives false.
        AdConfig.putBooleanFlag(context, "hourdowntype", hour < getIntPref(context, "downtime"));
    }

    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(AdConfig.PREF_FILE, Context.MODE_PRIVATE);
        prefs.edit().putInt(key, value).commit();
    }

    public static void putStringPref(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(AdConfig.PREF_FILE, Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).commit();
    }

}
