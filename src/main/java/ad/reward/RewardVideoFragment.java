/*
 * Loads and shows a rewarded video from one of two ad sources, chosen at random on each request by
 * a percentage from AdConfig. If the chosen source fails, the other is tried once, and a second
 * failure ends in RewardCallback.onFailed. A verified reward moves the stored VIP state up one
 * step (0 to 3, 1 or 3 to 2) and calls onRewarded. A non-cancelable progress dialog covers the
 * loading. AdSdkManager must be initialized first, because initVfNative calls getVfManager.
 */
package ad.reward;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfConstant;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.tordevik.voice.MyApplication;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

import app.ads.AdConfig;
import lib.ad.common.util.DownloadConfirmHelper;
import app.ads.DebugChecker;

import java.util.Map;
import java.util.Random;

public class RewardVideoFragment extends Fragment {

    public TTVfNative vfNative;
    /**
     * Replaced by the context passed to loadRewardVideo. It is used for AdConfig, toasts and the
     * GDT ad, and is cast to Activity when the TTVf video is shown.
     */
    public Context hostContext;           // 宿主 Context（Activity）
    public TTRdVideoObject rewardVideoAd;
    public RewardVideoAD gdtRewardVideoAd;
    public SplashAD splashAd;

    public TTNtExpressObject expressAd;
    public TTNtExpressObject secondExpressAd;
    public ProgressDialog progressDialog;

    public enum AdSource {TOUTIAO, TENCENT}
    /**
     * Records which source was tried first. Both error handlers read it to allow exactly one
     * switch to the other source.
     */
    public AdSource adSource;

    public String logPrefix = "--- ";

    /**
     * Creates the native loader once, with the application context, and reuses it on later
     * requests.
     */
    public void initVfNative() {
        hostContext = getContext();
        if (vfNative == null) {
            vfNative = AdSdkManager.getVfManager().createVfNative(MyApplication.getAppContext());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Express ads are destroyed, while the reward and splash references are only dropped.
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (secondExpressAd != null) {
            secondExpressAd.destroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (splashAd != null) {
            splashAd = null;
        }
        if (gdtRewardVideoAd != null) {
            gdtRewardVideoAd = null;
        }
    }


    //-------------------------------------------------
    //  1. 请求激励视频
    //-------------------------------------------------
    public void loadRewardVideo(final RewardCallback callback, Context hostContext) {

        initVfNative();
        // Overrides the getContext value that initVfNative just stored, so the caller's context is
        // the one used.
        this.hostContext = hostContext;

        showLoading(hostContext);

        // 按配置的百分比随机选择广告来源
        int randomInteger = new Random().nextInt(100) + 1;

        if (randomInteger <= AdConfig.getVideoAdLimit(hostContext)) {
            loadToutiaoVideo(callback);
            // Assigned after the load call. The onError check reads the field when the listener
            // runs, not when the load starts.
            adSource = AdSource.TOUTIAO;
        } else {
            adSource = AdSource.TENCENT;
            loadTencentVideo(callback);
        }
    }

    public final void loadToutiaoVideo(final RewardCallback callback) {

        // Debuggable builds request the test code id and release builds the real one.
        String codeId = DebugChecker.isDebuggable(hostContext) ? "TT_TEST_REWARD_CODE_ID" : "TT_REWARD_CODE_ID";


        VfSlot vfSlot = new VfSlot.Builder()
                .setSupportDeepLink(true)
                .setCodeId(codeId)
                .setOrientation(1)
                .build();

        vfNative.loadRdVideoVr(vfSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int code, String message) {
                // First failure when this source was chosen first: try the GDT source once.
                // Otherwise this was already the fallback, so stop and report failure.
                if (adSource == AdSource.TOUTIAO) {
                    loadTencentVideo(callback);
                } else {
                    hideLoading();
                    if (callback != null) callback.onFailed();
                }
            }

            @Override
            public void onRdVideoCached() {
            }

            @Override
            public void onRdVideoCached(TTRdVideoObject ad) {
                // The video is shown as soon as it is cached. hostContext must be an Activity, or
                // the cast throws ClassCastException.
                hideLoading();
                ad.showRdVideoVr(
                        (Activity) hostContext,
                        TTVfConstant.RitScenes.CUSTOMIZE_SCENES,
                        "scenes_test");
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ad) {
                // Keeps the object so the listeners below can be attached before caching and so
                // onDestroy can drop it.
                rewardVideoAd = ad;

                rewardVideoAd.setRdVrInteractionListener(new TTRdVideoObject.RdVrInteractionListener() {

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onVideoBarClick() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onRdVerify(boolean verify, int amount, String name, int errCode, String errMsg) {
                        // An unverified result does nothing, so neither onRewarded nor onFailed is
                        // called.
                        if (verify) {
                            int vipState = AdConfig.getVipState(hostContext);
                            // State 2 is left unchanged with no toast, but onRewarded still fires
                            // for it.
                            if (vipState == 0) {
                                AdConfig.setVipState(hostContext, 3);
                                Toast.makeText(hostContext, "您已获得月度会员！", Toast.LENGTH_SHORT).show();
                            } else if (vipState == 1 || vipState == 3) {
                                AdConfig.setVipState(hostContext, 2);
                                Toast.makeText(hostContext, "您已获得终身会员！", Toast.LENGTH_SHORT).show();
                            }
                            if (callback != null) callback.onRewarded();
                        }
                    }
                });

                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long total, long done, String file, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long total, long done, String file, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long total, long done, String file, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long total, String file, String appName) {
                    }

                    @Override
                    public void onInstalled(String file, String appName) {
                    }
                });
            }
        });
    }

    //-------------------------------------------------
    //  2. 请求腾讯广点通激励视频
    //-------------------------------------------------
    public final void loadTencentVideo(final RewardCallback callback) {

        String posID = DebugChecker.isDebuggable(hostContext) ?
                "GDT_TEST_REWARD_POS_ID" : "GDT_REWARD_POS_ID";

        // The listener reads the gdtRewardVideoAd field. It is assigned here before loadAD, so the
        // callbacks see the new object.
        gdtRewardVideoAd = new RewardVideoAD(
                hostContext,
                posID,
                new RewardVideoADListener() {

                    @Override
                    public void onADLoad() {
                        hideLoading();
                        // The confirm listener is attached only while
                        // DownloadConfirmHelper.enabled is set, at load time.
                        if (DownloadConfirmHelper.enabled) {
                            gdtRewardVideoAd.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                        }
                    }

                    @Override
                    public void onVideoCached() {
                        hideLoading();
                        // The field is null only if onDestroy cleared it. In that case the TTVf
                        // source is tried when GDT was the first choice; otherwise failure is
                        // reported.
                        if (gdtRewardVideoAd != null)
                            gdtRewardVideoAd.showAD();
                        else if (adSource == AdSource.TENCENT) {
                            loadToutiaoVideo(callback);
                        } else {
                            hideLoading();
                            if (callback != null) callback.onFailed();
                        }
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        // Applies the same ladder as onRdVerify but with no verify flag, and the
                        // reward map is ignored.
                        int vipState = AdConfig.getVipState(hostContext);
                        if (vipState == 0) {
                            AdConfig.setVipState(hostContext, 3);
                            Toast.makeText(hostContext, "您已获得月度会员！", Toast.LENGTH_SHORT).show();
                        } else if (vipState == 1 || vipState == 3) {
                            AdConfig.setVipState(hostContext, 2);
                            Toast.makeText(hostContext, "您已获得终身会员！", Toast.LENGTH_SHORT).show();
                        }
                        if (callback != null) callback.onRewarded();
                    }


                    @Override public void onADShow(){
                    }
                    @Override public void onADExpose() {
                    }
                    @Override public void onVideoComplete() {
                    }
                    @Override public void onADClick() {
                    }
                    @Override public void onADClose() {
                    }

                    @Override
                    public void onError(AdError adError) {
                        // Mirrors the TTVf handler. A first failure of the first-chosen source
                        // falls back once; a failure of the fallback ends the request.
                        if (adSource == AdSource.TENCENT) {
                            loadToutiaoVideo(callback);
                        } else {
                            hideLoading();
                            if (callback != null) callback.onFailed();
                        }
                    }
                });

        // Only starts the load; showing the ad and rewarding happen in the listener callbacks
        // above.
        gdtRewardVideoAd.loadAD();
    }

    //-------------------------------------------------
    //  3. 回调接口
    //-------------------------------------------------
    public interface RewardCallback {
        /**
         * At most one of onRewarded and onFailed is called per request, and some paths call
         * neither.
         */
        void onRewarded();     // 获得奖励
        void onFailed();     // 广告加载失败
    }

    //-------------------------------------------------
    //  4. 加载动画
    //-------------------------------------------------
    public final void showLoading(Context context) {
        // The dialog is built once with the first context and reused afterwards, even if later
        // calls pass a different context.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载...");
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.show();
    }

    public final void hideLoading() {
        // Does nothing before showLoading has ever run. Several paths call it more than once, and
        // a repeated dismiss is harmless.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
