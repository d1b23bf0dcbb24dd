/*
 * Stores and reads ad, launch-count, VIP and consent settings in two SharedPreferences files: the
 * "data" file named by PREF_FILE and a separate "newAd" file. fetchRemoteAdConfig fills them from
 * a LeanCloud "ad" row that matches the manifest CHANNEL_NAME, passing the row's fields through
 * the clamping setters. The shouldShow methods return those stored flags only when compareVersion
 * of the stored "version" against the installed versionName returns 1. Launch counters are kept
 * per day: each stores the date of its last increment, and reads back as 0 once that date differs
 * from today.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AdConfig {
    /**
     * Name of the main preferences file; NetworkTime also reads and writes it, so both classes
     * must keep using this same field.
     */
    public static String PREF_FILE = "data";

    /**
     * Clamps to 0..100 before storing, e.g. 250 is saved as 100 and -5 as 0. commit writes
     * synchronously, so the value is on disk when the call returns.
     */
    public static void setVideoAdLimit(Context context, int ad) {
        int limit = ad;
        if (ad > 100) {
            limit = 100;
        }
        if (ad < 0) {
            limit = 0;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        prefs.edit().putInt("ChuanVideoAD", limit).commit();
    }

    /**
     * Writes to the newAd file with apply, which returns before the write reaches disk; reads in
     * the same process already see the new value.
     */
    public static void setExpressAdEnabled(Context context, boolean enable) {
        getNewAdPrefs(context).edit().putBoolean("ExpressAd", enable).apply();
    }

    public static void setNativeAdEnabled(Context context, boolean enable) {
        getNewAdPrefs(context).edit().putBoolean("Navite", enable).apply();
    }

    /**
     * Reads through getChuanLaunchCount, so a count from an earlier day restarts at 0 before the
     * increment. The date is stored with it so the next read can tell whether the day changed.
     */
    public static void recordChuanLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int count = getChuanLaunchCount(context);
        count++;
        editor.putString("currentData1", DateUtils.getCurrentDate());
        editor.putInt("Chuanlanch", count);
        editor.commit();
    }

    /**
     * Stores the VIP state together with the moment it was set, both in one commit.
     */
    public static void setVipState(Context context, int vip) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("vip", vip);
        editor.putString("vip_start", DateUtils.getCurrentTime());
        editor.commit();
    }

    /**
     * Stores the remote show flag together with the version it applies to; the shouldShow methods
     * compare this version with the installed one.
     */
    public static void saveShowState(Context context, boolean state, String version) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isShow", state);
        editor.putString("version", version);
        editor.commit();
    }

    /**
     * Compares dot-separated numeric versions part by part and returns 1, -1 or 0. Identical
     * strings return 1 straight away, so equal versions read the same as a larger version1. A
     * non-numeric part makes Integer.parseInt throw NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {

        if (version1.equals(version2)) {
            return 1;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        // 注意此处为正则匹配，不能用"."；
        int idx = 0;
        int minLength = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        // Stops at the first differing part, leaving its difference in diff; e.g. "1.2.10" against
        // "1.2.9" stops at index 2 with diff 1, giving 1.
        while (idx < minLength && (diff = Integer.parseInt(version1Array[idx]) - Integer.parseInt(version2Array[idx])) == 0) {
            ++idx;
        }
        if (diff != 0) {
            return diff <= 0 ? -1 : 1;
        }
        // 前面各位相同时，version1 剩余位中存在大于0的，则 version1 更大；
        for (int i = idx; i < version1Array.length; i++) {
            if (Integer.parseInt(version1Array[i]) > 0) {
                return 1;
            }
        }

        // 前面各位相同时，version2 剩余位中存在大于0的，则 version1 更小；
        for (int i = idx; i < version2Array.length; i++) {
            if (Integer.parseInt(version2Array[i]) > 0) {
                return -1;
            }
        }
        // Reached only when the strings differ but are numerically the same, e.g. "1.0" against
        // "1.0.0", whose extra part is 0.
        return 0;

    }
    /**
     * True makes fetchRemoteAdConfig skip the remote query. The default is false, so fetching
     * happens until setAdEnabled(true) is called.
     */
    public static boolean isAdEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return prefs.getBoolean("isAd", false);
    }
    public static SharedPreferences getNewAdPrefs(Context context) {
        return context.getSharedPreferences("newAd", Context.MODE_PRIVATE);
    }
    /**
     * Defaults to 100, the upper end of the range setAdLimit stores.
     */
    public static int getAdLimit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return prefs.getInt("ChuanAd", 100);
    }
    /**
     * Defaults to 2 while no remote value has been written to the newAd file.
     */
    public static int getNativeAdLimit(Context appContext) {
        SharedPreferences prefs = getNewAdPrefs(appContext);
        return prefs.getInt("ChuanNaviteAd", 2);
    }
    /**
     * Returns the stored splash count for today, or 0 if it was saved on another day. A count that
     * has reached 40 is kept across days, so once capped it is not reset. With no stored date the
     * default is today, so a fresh install compares equal.
     */
    public static int getSplashLaunchCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        int count = prefs.getInt("splashlanch", 0);
        String date = prefs.getString("currentData", DateUtils.getCurrentDate());
        String currentDate = DateUtils.getCurrentDate();

        int comp = DateUtils.compareDate(date, currentDate);
        if (comp != 0 && count < 40) {
            count = 0;
        }
        return count;
    }
    public static int getVideoAdLimit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return prefs.getInt("ChuanVideoAD", 100);
    }

    /**
     * Returns the stored isShow flag only when compareVersion(stored, installed) is 1, i.e. the
     * stored version is equal to or newer than the installed one. For example, stored "2.0" with
     * installed "1.9" gives 1 and the flag, while installed "2.1" gives -1 and false. Lookup or
     * parse failures also give false.
     */
    public static boolean shouldShowAdForVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String lastVersion = prefs.getString("version", "1.0.0");
        try {
            String currentVersion = getAppVersionName(context);
            int result = compareVersion(lastVersion, currentVersion);
            if (result == 1) {
                return prefs.getBoolean("isShow", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Same per-day reset as getSplashLaunchCount, but with no cap, and keyed by its own date entry
     * currentData1.
     */
    public static int getChuanLaunchCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        int count = prefs.getInt("Chuanlanch", 0);
        String date = prefs.getString("currentData1", DateUtils.getCurrentDate());
        String currentDate = DateUtils.getCurrentDate();
        int comp = DateUtils.compareDate(date, currentDate);
        if (comp != 0) {
            count = 0;
        }
        return count;
    }

    //获取应用版本号
    public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException if the package lookup fails; every caller in this class
        // wraps the call in a try.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(
                context.getPackageName(), 0);
        return packageInfo.versionName;
    }

    public static int getVipState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return prefs.getInt("vip", 0);
    }

    /**
     * Same version gate as shouldShowAdForVersion, returning the showVideo flag instead.
     */
    public static boolean shouldShowVideo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String lastVersion = prefs.getString("version", "1.0.0");
        try {
            String currentVersion = getAppVersionName(context);
            int result = compareVersion(lastVersion, currentVersion);
            if (result == 1) {
                return prefs.getBoolean("showVideo", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Defaults to true for a missing key, unlike the other boolean readers here, which default to
     * false.
     */
    public static boolean getBooleanFlag(Context context, String flag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(flag, true);
    }
    public static boolean isRuleAccepted(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("rule", false);
    }
    /**
     * Same version gate, but the flag is read from the newAd file, where setBannerAdEnabled writes
     * it.
     */
    public static boolean shouldShowBanner(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String lastVersion = prefs.getString("version", "1.0.0");
        try {
            String currentVersion = getAppVersionName(context);
            int result = compareVersion(lastVersion, currentVersion);
            if (result == 1) {
                return getNewAdPrefs(context).getBoolean("BannerAd", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Same version gate, reading the Navite flag that setNativeAdEnabled writes to the newAd file.
     */
    public static boolean shouldShowNative(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String lastVersion = prefs.getString("version", "1.0.0");
        try {
            String currentVersion = getAppVersionName(context);
            int result = compareVersion(lastVersion, currentVersion);
            if (result == 1) {
                return getNewAdPrefs(context).getBoolean("Navite", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    // 远程配置
    public static void fetchRemoteAdConfig(Context context) {
        // Once isAd is true, no remote fetch happens at all.
        if (isAdEnabled(context)) {
            return;
        }

        ApplicationInfo appInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // If the lookup fails, appInfo stays null and the dereference below throws into the
            // empty outer catch, so nothing is fetched.
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // metaData is null when the manifest declares no meta-data, which also ends in the
            // outer catch.
            String channelName = appInfo.metaData.getString("CHANNEL_NAME");
            AVQuery<AVObject> query = new AVQuery<>("ad");
            query.whereEqualTo("name", channelName);
            // findInBackground returns an RxJava observable. Subscribing starts the query, and
            // onNext receives the matching rows asynchronously, after this method has returned.
            query.findInBackground().subscribe(new Observer<List<AVObject>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(List<AVObject> rows) {

                    // Only the first matching row is used; an empty result leaves every stored
                    // setting unchanged.
                    if (rows.size() > 0) {
                        AVObject row = rows.get(0);
                        // Each setter persists immediately. An exception partway leaves the
                        // earlier values written and the later ones untouched, and the empty catch
                        // hides it.
                        try {
                            boolean showAd = row.getBoolean("showAd");
                            String version = row.getString("version");

                            boolean showVideo = row.getBoolean("VideoAd");
                            int chuanAd = row.getInt("chaunAd");
                            int chuanVideoAd = row.getInt("ChuanVideoAd");
                            // Both limits are clamped to 0..100 by their setters.
                            setAdLimit(context, chuanAd);
                            setVideoAdLimit(context, chuanVideoAd);

                            saveShowState(context, showAd, version);
                            setShowVideo(context, showVideo);

                            boolean showNative = row.getBoolean("showNavite");
                            setNativeAdEnabled(context, showNative);
                            int chuanNativeAd = row.getInt("chuanNaviteAd");
                            setNativeAdLimit(context, chuanNativeAd);
                            boolean bannerAd = row.getBoolean("bannerAd");
                            setBannerAdEnabled(context, bannerAd);
                            boolean expressAd = row.getBoolean("expressAd");
                            setExpressAdEnabled(context, expressAd);
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
        }
    }

    public static void putBooleanFlag(Context context, String flag, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(flag, value).commit();
    }
    /**
     * Only ever sets rule to true; nothing in this class clears it.
     */
    public static void setRuleAccepted(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("rule", true).commit();
    }
    public static void setShowVideo(Context context, boolean showVideo) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showVideo", showVideo);
        editor.commit();
    }
    /**
     * Setting true stops fetchRemoteAdConfig from querying on later calls.
     */
    public static void setAdEnabled(Context context, boolean enable) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("isAd", enable).commit();
    }

    public static void setBannerAdEnabled(Context context, boolean enable) {
        getNewAdPrefs(context).edit().putBoolean("BannerAd", enable).apply();
    }
    /**
     * Same 0 to 100 clamp as setVideoAdLimit.
     */
    public static void setAdLimit(Context context, int ad) {
        int limit = ad;
        if (ad > 100) {
            limit = 100;
        }
        if (ad < 0) {
            limit = 0;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        prefs.edit().putInt("ChuanAd", limit).commit();
    }
    /**
     * Clamps with min then max to 0..100, e.g. 150 becomes 100 and -3 becomes 0, then stores the
     * result in the newAd file.
     */
    public static void setNativeAdLimit(Context context, int limit) {
        int capped = Math.min(limit, 100);
        int result = Math.max(capped, 0);
        getNewAdPrefs(context).edit().putInt("ChuanNaviteAd", result).apply();
    }

    /**
     * Counts splash launches per day up to 40. Once 40 is reached the count stays there, and
     * getSplashLaunchCount no longer resets it on a new day.
     */
    public static void recordSplashLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int count = getSplashLaunchCount(context);
        if (count < 40) {
            count++;
        }
        editor.putString("currentData", DateUtils.getCurrentDate());
        editor.putInt("splashlanch", count);
        editor.commit();
    }
}
