/*
 * Starts the TTVf ad SDK at most once and hands out its shared TTVfManager, with GDTADManager
 * started as a side effect of building the config. The static sInit flag links the calls: initSdk
 * or initSdkOnce must run first, and until then getVfManager throws. setPersonalAdsEnabled can run
 * later to push a one-entry JSON setting to the running SDK through updateAdConfig.
 */
package ad.reward;

import android.content.Context;

import com.bykv.vk.openvk.TTCustomController;
import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfSdk;
import com.qq.e.comm.managers.GDTADManager;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.DebugChecker;

public class AdSdkManager {

    /** 是否已经执行过初始化 */
    public static boolean sInit;

    //--------------------------------------------------------------------------
    // 对外方法
    //--------------------------------------------------------------------------

    /**
     * 初始化广告 SDK
     */
    public static void initSdk(Context ctx) {
        initSdkOnce(ctx);
    }

    /** 运行时更新个性化广告配置
     *
     *    * true  -> personal_ads_type = "0"
     *    * false -> personal_ads_type = "1"
     * */
    public static void setPersonalAdsEnabled(boolean enable) {
        // The config carries only the data string. For example, enable=true sends
        // [{"name":"personal_ads_type","value":"0"}], and if the JSON build failed the data is an
        // empty string.
        TTVfConfig cfg = new TTVfConfig.Builder()
                .data(buildPersonalAdsData(enable))
                .build();
        TTVfSdk.updateAdConfig(cfg);
    }

    /** 获取全局 VfManager 实例（使用前需保证已完成初始化） */
    public static TTVfManager getVfManager() {
        // Throws an unchecked exception instead of returning null, so
        // RewardVideoFragment.initVfNative fails at once when initialization has not run.
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTVfSdk.getVfManager();
    }


    //--------------------------------------------------------------------------
    // 内部实现
    //--------------------------------------------------------------------------

    /**
     * 真正执行一次性初始化
     */
    public static void initSdkOnce(Context ctx) {
        // Second and later calls return without touching either SDK.
        if (sInit) {
            return;                       // 避免重复初始化
        }
        // buildVfConfig also initializes GDTADManager, so both SDKs start here. sInit is set only
        // after init returns, so an exception from init leaves it false and a later call tries
        // again.
        TTVfSdk.init(ctx, buildVfConfig(ctx));
        sInit = true;
    }

    public static TTVfConfig buildVfConfig(Context ctx) {
        String gdtAppId;
        String ttAppId;

        // The same debuggable check picks test or release ids here and the test or release code
        // ids in RewardVideoFragment.
        if (DebugChecker.isDebuggable(ctx)) {
            gdtAppId = "GDT_TEST_APP_ID";
            ttAppId  = "TT_TEST_APP_ID";
        } else {
            gdtAppId = "GDT_APP_ID";
            ttAppId  = "TT_APP_ID";        // release 环境
        }

        // 腾讯 SDK 初始化
        GDTADManager.getInstance().initWith(ctx, gdtAppId);

        // 穿山甲 SDK 配置
        return new TTVfConfig.Builder()
                .appId(ttAppId)
                .useTextureView(true)
                .appName("专业变声器软件")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .directDownloadNetworkType()
                .supportMultiProcess(true)
                .needClearTaskReset()
                .customController(new TTCustomController() {
                    // Every hook of the custom controller returns false, so the SDK is refused
                    // location, phone state, Wi-Fi state, external writes and alist.
                    @Override public boolean isCanUseLocation()      { return false; }
                    @Override public boolean isCanUsePhoneState()    { return false; }
                    @Override public boolean isCanUseWifiState()     { return false; }
                    @Override public boolean isCanUseWriteExternal() { return false; }
                    @Override public boolean alist()                 { return false; }
                })
                .build();
    }

    /**
     * 构造个性化广告配置
     *
     * @param enablePersonalAds true 写入 "0"；false 写入 "1"
     */
    public static String buildPersonalAdsData(boolean enablePersonalAds) {
        // The mapping is inverted: enabling personal ads writes "0" and disabling writes "1".
        String personalAdsType = enablePersonalAds ? "0" : "1";
        try {
            JSONObject obj = new JSONObject();
            obj.put("name", "personal_ads_type");
            obj.put("value", personalAdsType);

            JSONArray arr = new JSONArray();
            arr.put(obj);
            // Produces a JSON array holding the single name/value object, the shape passed to the
            // TTVfConfig data field.
            return arr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON throws. The empty string is then still passed on to
        // updateAdConfig.
        return "";
    }
}
