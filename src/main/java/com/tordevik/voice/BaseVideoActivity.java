/*
 * Loads and shows ads from two providers for the activities that extend this class: banners,
 * splash screens and interstitials through the shared TTVfNative instance, and reward videos
 * through either that instance or a RewardVideoAD. Splash and reward requests draw a random number
 * against a limit read from AdConfig to pick the platform to try first, and record that choice in
 * adPlatform. When a request fails, its handler reads adPlatform to decide whether to try the
 * other platform or end the sequence. Results reach the caller through AdCallback: onRewarded
 * after a granted reward, and onClosed when the ad ends or every attempt has failed. Loaded ad
 * objects are kept in fields so that listeners and onDestroy can reach them.
 */
package com.tordevik.voice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTSphObject;
import com.bykv.vk.openvk.TTVfConstant;
import com.bykv.vk.openvk.TTVfDislike;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.ads.AdConfig;
import lib.ad.common.util.DownloadConfirmHelper;
import app.ads.DebugChecker;
import ad.reward.AdSdkManager;
import ad.reward.DislikeDialog;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Every TOUTIAO request dereferences vfNative, so initVfNative must run first; the public entry
 * points loadBannerAd, loadAdByProbability, loadRandomAd and loadCpAd each call it themselves.
 */
public class BaseVideoActivity extends FragmentActivity {
    /**
     * 日志标签
     */
    public String logTag = "---BaseVideoActivity";
    /**
     * 穿山甲 广告的获取类(重复使用)
     */
    public TTVfNative vfNative;
    /**
     * 优量汇广告(重复使用)
     */
    public RewardVideoAD rewardVideoAD;
    /**
     * 穿山甲模板列表式广告
     */
    public TTNtExpressObject expressObject;
    /**
     * 穿山甲模板横幅广告
     */
    public TTNtExpressObject bannerExpressObject;
    /**
     * 穿山甲模板插屏广告
     */
    public TTNtExpressObject cpExpressObject;
    /**
     * 穿山甲激励视频广告
     */
    public TTRdVideoObject rewardVideoObject;
    /**
     * 加载中的进度对话框
     */
    public ProgressDialog progressDialog;
    /**
     * 视频广告的平台
     */
    public AdPlatform adPlatform;

    /**
     * Read by the reward and interstitial listeners for AdConfig lookups, toasts and casts to
     * Activity. onCreate and initVfNative set it to this activity, and loadRandomAd and loadCpAd
     * then replace it with their argument, so that argument must be an Activity for the casts to
     * succeed.
     */
    public Context context;
    /**
     * 优量汇开屏广告
     */
    public SplashAD splashAD;

    /**
     * Records the platform a splash or reward sequence started with. A failure handler on the
     * starting platform moves on to the other platform; on the fallback platform it ends the
     * sequence with onClosed, so each sequence makes at most two attempts.
     */
    public enum AdPlatform {
        TOUTIAO,
        TENCENT
    }


    /**
     * 初始化穿山甲广告管理类
     */
    public void initVfNative() {
        // Runs on every call, so context goes back to this activity before loadRandomAd and
        // loadCpAd overwrite it with their argument.
        context = this;
        if (vfNative == null) {
            // Created only once per activity and then reused, so repeated load calls do not create
            // further instances.
            vfNative = AdSdkManager.getVfManager().createVfNative(MyApplication.getAppContext());
        }
    }

    /**
     * banner广告
     *
     * @param dislikeDialog    不感兴趣弹窗，为空时使用默认回调
     * @param bannerContainer  父容器 adView 的父容器
     * @param interval         轮播间隔，单位秒
     * @param width            等比例缩放的广告宽度
     */
    public void loadBannerAd(DislikeDialog dislikeDialog, final FrameLayout bannerContainer, final int interval, float width, float height) {
        // initVfNative also sets context, which the AdConfig check below reads.
        initVfNative();
        // When banners are switched off, the method returns before touching the container, so
        // whatever it already shows stays in place.
        if (!AdConfig.shouldShowBanner(context)) {
            return;
        }

        // The release slot id is replaced by the test id whenever the app is debuggable; the other
        // loaders below pick their ids the same way.
        String bannerId = "946459030"; // 模板banner id
        if (DebugChecker.isDebuggable(context)) {
            bannerId = "901121223"; // 模板banner id
        }
        // The container is hidden and emptied before the request, so nothing old stays visible if
        // the load fails. onRenderSuccess in bindBannerExpressObject makes it visible again.
        bannerContainer.setVisibility(View.GONE);
        bannerContainer.removeAllViews();
        // The accepted height is derived from the width at a 320:50 ratio: a width of 320 gives
        // 50, and a width of 360 gives 56.25.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(bannerId)
                .setAdCount(3)
                .setSupportDeepLink(true)
                // 模板广告需要设置期望个性化模板广告的大小
                .setExpressViewAcceptedSize(width, width / 320f * 50)
                .setDownloadType(1)
                .build();
        // Up to three ads may come back, but only the first is used.
        vfNative.loadBnExpressVb(adSlot, new TTVfNative.NtExpressVfListener() {

            @Override
            public void onError(int code, String message) {
                // On error the container stays empty and hidden, and no callback is made.
                bannerContainer.removeAllViews();
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                // An empty or null result also leaves the container hidden, because it was hidden
                // before the request.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                bannerExpressObject = ads.get(0);
                // The interval is given in seconds and the SDK expects milliseconds: an interval
                // of 5 becomes 5000.
                bannerExpressObject.setSlideIntervalTime(interval * 1000);
                // The listeners are bound before render so that onRenderSuccess can already place
                // the view into the container.
                bindBannerExpressObject(dislikeDialog, bannerContainer, bannerExpressObject);
                // Rendering is asynchronous; the view appears only when bindBannerExpressObject's
                // onRenderSuccess runs.
                bannerExpressObject.render();

            }
        });
    }

    /**
     * 开屏广告
     *
     * @param splashContainer 显示广告的容器
     * @param adCallBack      处理广告事件的接口回调
     */
    public void loadAdByProbability(boolean isSplash, final FrameLayout splashContainer, final AdCallback adCallBack, Context context, int timeout) {
        // Sets up vfNative even when the TENCENT path is chosen, because a TENCENT failure falls
        // back to loadToutiaoSplash.
        initVfNative();
        // Every call is counted, including calls with isSplash false; loadToutiaoSplash stops
        // using TOUTIAO once this count reaches 40.
        AdConfig.recordSplashLaunch(context);

        if (isSplash) {
            // The count read here grows through recordChuanLaunch, which runs when a splash is
            // presented on either platform. Once it exceeds 10, the caller gets onClosed at once
            // and no request is made.
            if (AdConfig.getChuanLaunchCount(context) > 10) {//计数超过10次后不再展示开屏广告
                if (adCallBack != null) {
                    adCallBack.onClosed();
                }
                return;
            }
            // nextInt(100) + 1 gives a value from 1 to 100. With an ad limit of 30, values 1 to 30
            // choose TOUTIAO, a 30% chance. A limit of 0 always chooses TENCENT, and a limit of
            // 100 or more always chooses TOUTIAO.
            int randomInteger = new Random().nextInt(100) + 1;
            if (randomInteger <= AdConfig.getAdLimit(context)) {
                adPlatform = AdPlatform.TOUTIAO;
                loadToutiaoSplash(splashContainer, adCallBack, context, timeout);
            } else {
                adPlatform = AdPlatform.TENCENT;
                loadTencentSplash(splashContainer, adCallBack, context, timeout);
            }

        } else {
            // When no splash is wanted, onClosed runs straight away so the caller can move on.
            if (adCallBack != null) {
                adCallBack.onClosed();
            }
        }

    }

    /**
     * 加载广点通的开屏广告
     *
     * @param splashContainer
     * @param adCallBack
     * @param context
     */
    public void loadTencentSplash(final FrameLayout splashContainer, final AdCallback adCallBack, Context context, int timeout) {
        String splashPosID = "6041140835073617"; //重要广告，正式
        if (DebugChecker.isDebuggable(context)) {
            splashPosID = "8863364436303842593";//重要广告，测试模式
        }

        // The SplashAD is kept in a field so that onADLoaded can attach the download-confirm
        // listener to it and onDestroy can drop it. The timeout passed to the constructor bounds
        // the fetch.
        splashAD = new SplashAD(context, splashPosID, new SplashADListener() {
            @Override
            public void onADClicked() {
            }

            @Override
            public void onADDismissed() {
                // Dismissal ends the splash sequence for the caller.
                if (adCallBack != null) {
                    adCallBack.onClosed();
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long l) {
                // The confirm listener is attached only after loading and only while
                // DownloadConfirmHelper is enabled.
                if (DownloadConfirmHelper.enabled) {
                    splashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
            }

            @Override
            public void onADPresent() {
                // Counts a presented splash toward the limit of 10 checked in loadAdByProbability.
                AdConfig.recordChuanLaunch(context);
            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onNoAD(AdError adError) {
                // If TOUTIAO was tried first, this was the fallback and the sequence ends.
                // Otherwise TOUTIAO is tried next. This cannot loop back, because
                // loadToutiaoSplash with adPlatform TENCENT ends with onClosed on both its
                // early-exit and error paths.
                if (adPlatform == AdPlatform.TOUTIAO) {
                    if (adCallBack != null) {
                        adCallBack.onClosed();
                    }

                } else {
                    loadToutiaoSplash(splashContainer, adCallBack, context, timeout);
                }
            }
        }, timeout);

        // Fetches the ad and shows it inside the container; the outcome arrives through the
        // listener above.
        splashAD.fetchAndShowIn(splashContainer);

    }

    /**
     * 请求穿山甲的开屏广告
     *
     * @param splashContainer
     * @param adCallBack
     * @param context
     * @param timeout         超时时间
     */
    public void loadToutiaoSplash(final FrameLayout splashContainer, final AdCallback adCallBack, Context context, int timeout) {
        // Once 40 splash launches are recorded (recordSplashLaunch stops the count there), this
        // platform is skipped: the request goes to TENCENT, or, when TENCENT was already tried
        // first, the sequence ends with onClosed.
        if (AdConfig.getSplashLaunchCount(context) >= 40) {
            if (adPlatform == AdPlatform.TENCENT) {
                if (adCallBack != null) {
                    adCallBack.onClosed();
                }
            } else {
                loadTencentSplash(splashContainer, adCallBack, context, timeout);
            }
            return;
        }
        String splashPosID = "887398026"; // 模板开屏广告  重要广告
        if (DebugChecker.isDebuggable(context)) {
            splashPosID = "801121648"; // 模板开屏广告  测试广告
        }

        // Button type 1 is the default; the "downtype" flag in AdConfig switches it to 2.
        int splashButtonType = 1;
        if (AdConfig.getBooleanFlag(context, "downtype")) {
            splashButtonType = 2;//应用设置为下载样式
        }
        // Asks for images sized 1080 by 1920.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(splashPosID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setSplashButtonType(splashButtonType)//开屏广告跳转按钮类型
                .setDownloadType(1)
                .build();
        // The timeout given here makes onTimeout end the sequence with onClosed; unlike onError,
        // it does not fall back to the other platform.
        vfNative.loadSphVs(adSlot, new TTVfNative.SphVfListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // Mirrors the TENCENT handler: a fallback attempt ends with onClosed, and a first
                // attempt moves on to TENCENT.
                if (adPlatform == AdPlatform.TENCENT) {
                    if (adCallBack != null) {
                        adCallBack.onClosed();
                    }
                } else {
                    loadTencentSplash(splashContainer, adCallBack, context, timeout);
                }
            }

            @MainThread
            @Override
            public void onSphVsLoad(final TTSphObject ad) {
                // A null ad ends the sequence without trying the other platform.
                if (ad == null) {
                    if (adCallBack != null) {
                        adCallBack.onClosed();
                    }
                    return;
                }
                // The showing is counted before the view is checked, so it is counted even when
                // the next branch closes right away.
                AdConfig.recordChuanLaunch(context);
                View view = ad.getSplashView();
                // The cast requires the context argument to be an Activity. The isFinishing check
                // keeps the view from being added to an activity that is already closing.
                if (view != null && splashContainer != null && !((Activity) context).isFinishing()) {
                    splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashContainer.addView(view);
                } else {
                    if (adCallBack != null) {
                        adCallBack.onClosed();//如果SplashView为null，开发者做自己的跳转
                    }
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSphObject.VfInteractionListener() {
                    @Override
                    public void onClicked(View view, int type) {
                    }

                    @Override
                    public void onShow(View view, int type) {
                    }

                    // Skip and time-over both end the splash through onClosed; click and show need
                    // no action.
                    @Override
                    public void onSkip() {
                        if (adCallBack != null)
                            adCallBack.onClosed();
                    }

                    @Override
                    public void onTimeOver() {
                        if (adCallBack != null)
                            adCallBack.onClosed();
                    }

                });
                // A download listener is set only for interaction type 4. In it, hasShow is set on
                // the first progress report, and the other callbacks do nothing.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }

            // Reached when no result arrives within the timeout given to loadSphVs.
            @MainThread
            @Override
            public void onTimeout() {
                if (adCallBack != null)
                    adCallBack.onClosed();
            }
        }, timeout);
    }


    /**
     * 为穿山甲的插屏广告设置交互与下载监听，渲染成功后展示
     */
    public final void bindCpExpressListeners(final TTNtExpressObject expressViewAd) {
        // onRenderSuccess shows the ad through the cpExpressObject field rather than the
        // parameter, so the caller must store the ad in that field before rendering, as loadCpAd
        // does.
        expressViewAd.setExpressInteractionListener(new TTNtExpressObject.NtInteractionListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The cast requires context to be an Activity; loadCpAd sets it from its argument.
                cpExpressObject.showInteractionExpressAd((Activity) context);
            }

            @Override
            public void onClicked(View view, int type) {
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }
        });
        // Only ads with interaction type 4 get the download listener below, and all of its
        // callbacks are empty.
        if (expressViewAd.getInteractionType() != 4) {
            return;
        }
        expressViewAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });

    }

    /**
     * 按概率选择平台展示激励视频广告
     *
     * @param adCallback 处理广告事件的接口回调
     * @param context
     */
    public void loadRandomAd(final AdCallback adCallback, Context context) {
        // vfNative must exist before either loader runs, because a TENCENT failure falls back to
        // loadToutiaoRewardVideo.
        initVfNative();
        // Both reward loaders read this context for ids, VIP state, toasts and the Activity cast
        // that shows the video.
        this.context = context;
        // The non-cancelable dialog stays up until a loader hides it: on load, on cache, or on the
        // final failure. While the first platform fails over to the second, it stays visible.
        showProgressDialog(context);
        int randomInteger = new Random().nextInt(100) + 1;
        // Draws 1 to 100 against the video limit: a limit of 70 sends 70% of calls to TOUTIAO
        // first. adPlatform then tells both loaders' error handlers whether they are the first
        // attempt or the fallback.
        if (randomInteger <= AdConfig.getVideoAdLimit(context)) {
            loadToutiaoRewardVideo(adCallback);
            adPlatform = AdPlatform.TOUTIAO;
        } else {
            adPlatform = AdPlatform.TENCENT;
            loadTencentRewardVideo(adCallback);
        }
    }


    /**
     * 加载腾讯优量汇的激励视频
     *
     * @param adCallback 处理广告事件的接口回调
     */
    public final void loadTencentRewardVideo(final AdCallback adCallback) {
        // As elsewhere, a debuggable build replaces the release slot id with the test id.
        String rewardPosID = "1061878882540319"; //重要广告
        if (DebugChecker.isDebuggable(context)) {
            rewardPosID = "2090845242931421"; //测试广告
        }
        // Kept in a field so that onVideoCached and onADLoad can act on it after the asynchronous
        // load, and so onDestroy can drop it.
        rewardVideoAD = new RewardVideoAD(context, rewardPosID,
                new RewardVideoADListener() {
                    // Set once onRewarded has run, so only a close before the reward calls onClosed.
                    boolean rewarded;

                    @Override
                    public void onADClick() {
                    }

                    @Override
                    public void onADClose() {
                        // Closing after a reward makes no onClosed call, so the caller receives
                        // exactly one of onRewarded or onClosed for a shown video.
                        if (!rewarded && adCallback != null)
                            adCallback.onClosed();
                    }

                    @Override
                    public void onADExpose() {
                    }

                    @Override
                    public void onADLoad() {
                        // The dialog is hidden at load time, before the video is cached and shown.
                        hideProgressDialog();
                        if (DownloadConfirmHelper.enabled) {
                            rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                        }
                    }

                    @Override
                    public void onADShow() {
                    }

                    @Override
                    public void onError(AdError adError) {
                        // The first attempt falls back to TOUTIAO and keeps the dialog showing;
                        // the fallback attempt hides the dialog and ends with onClosed.
                        if (adPlatform == AdPlatform.TENCENT) {
                            loadToutiaoRewardVideo(adCallback);
                        } else {
                            hideProgressDialog();
                            if (adCallback != null)
                                adCallback.onClosed();
                        }
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        // VIP state moves from 0 to 3 with the monthly toast, and from 1 or 3 to 2
                        // with the lifetime toast. Any other value, such as 2, stays unchanged
                        // with no toast, but onRewarded is still called. Starting from 0, a first
                        // reward gives 3, a second gives 2, and a third leaves 2.
                        int vipState = AdConfig.getVipState(context);
                        if (vipState == 0) {//普通用户升级为月度会员
                            AdConfig.setVipState(context, 3);
                            Toast.makeText(context, "您已获得月度会员！", Toast.LENGTH_SHORT).show();
                        } else if (vipState == 1 || vipState == 3) {//升级为终身会员
                            AdConfig.setVipState(context, 2);
                            Toast.makeText(context, "您已获得终身会员！", Toast.LENGTH_SHORT).show();
                        }
                        // Set before onRewarded so that the later onADClose skips onClosed.
                        rewarded = true;
                        if (adCallback != null)
                            adCallback.onRewarded();
                    }

                    @Override
                    public void onVideoCached() {
                        hideProgressDialog();
                        // If the field has been cleared, for example by onDestroy, the same
                        // fallback rule as onError applies.
                        if (rewardVideoAD != null) {
                            rewardVideoAD.showAD();
                        } else {
                            if (adPlatform == AdPlatform.TENCENT) {
                                loadToutiaoRewardVideo(adCallback);
                            } else {
                                hideProgressDialog();
                                if (adCallback != null)
                                    adCallback.onClosed();
                            }
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }
                });

        rewardVideoAD.loadAD();
    }

    /**
     * 加载穿山甲的激励视频广告
     *
     * @param adCallback 处理广告事件的接口回调
     */
    public final void loadToutiaoRewardVideo(final AdCallback adCallback) {

        // Requires vfNative to be set, as loadRandomAd does through initVfNative, before this
        // method is called directly.
        String rewardPosID = "945747868"; //重要广告
        if (DebugChecker.isDebuggable(context)) {
            rewardPosID = "901121365"; //测试广告
        }

        VfSlot rewardSlot = new VfSlot.Builder()
                .setSupportDeepLink(true)
                .setCodeId(rewardPosID)
                .setOrientation(1) //设置期望视频播放的方向 为TTVfConstant.VERTICAL或TTVfConstant.HORIZONTAL
                .build();
        vfNative.loadRdVideoVr(rewardSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int code, String message) {
                // The mirror of the TENCENT rule: the first attempt moves on to TENCENT, and the
                // fallback attempt hides the dialog and calls onClosed.
                if (adPlatform == AdPlatform.TOUTIAO) {
                    loadTencentRewardVideo(adCallback);
                } else {
                    hideProgressDialog();
                    if (adCallback != null)
                        adCallback.onClosed();
                }
            }

            @Override
            public void onRdVideoVrLoad(final TTRdVideoObject ad) {
                // Kept in a field so that onDestroy can drop the reference; the video is shown
                // later from onRdVideoCached.
                rewardVideoObject = ad;
                rewardVideoObject.setRdVrInteractionListener(new TTRdVideoObject.RdVrInteractionListener() {
                    // Set once onRewarded has run, so only a close before the reward calls onClosed.
                    boolean rewarded;

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onVideoBarClick() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    /**
                     * 视频播放完成回调
                     */
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onClose() {
                        // A close without a verified reward is reported as onClosed; once rewarded
                        // is set, the close is silent.
                        if (!rewarded && adCallback != null)
                            adCallback.onClosed();
                    }

                    /**
                     * 视频跳过回调
                     */
                    @Override
                    public void onSkippedVideo() {
                    }

                    /**
                     * 奖励验证回调
                     */
                    @Override
                    public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        // The reward is granted only when the platform verifies it. An unverified
                        // completion neither changes the VIP state nor calls onRewarded; its close
                        // calls onClosed.
                        if (rewardVerify) {
                            int vipState = AdConfig.getVipState(context);
                            if (vipState == 0) {//普通用户升级为月度会员
                                AdConfig.setVipState(context, 3);
                                Toast.makeText(context, "您已获得月度会员！", Toast.LENGTH_SHORT).show();
                            } else if (vipState == 1 || vipState == 3) {//升级为终身会员
                                AdConfig.setVipState(context, 2);
                                Toast.makeText(context, "您已获得终身会员！", Toast.LENGTH_SHORT).show();
                            }
                            // Set before onRewarded so that the later onClose skips onClosed.
                            rewarded = true;
                            if (adCallback != null)
                                adCallback.onRewarded();
                        }
                    }
                });

                // All of the download callbacks are empty.
                rewardVideoObject.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

            // The no-argument overload does nothing; showing happens in the overload that receives
            // the ad.
            @Override
            public void onRdVideoCached() {
            }

            @Override
            public void onRdVideoCached(TTRdVideoObject ttRdVideoAd) {
                // The dialog from loadRandomAd is hidden only now, once the video is cached and
                // ready to show.
                hideProgressDialog();

                // Shows the video over context, which must be an Activity, using the custom scene
                // with the tag "scenes_test".
                ttRdVideoAd.showRdVideoVr((Activity) context, TTVfConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }
        });
    }

    /**
     * The dialog is built once, with the first context passed in, and reused afterward; later
     * calls with another context show that same dialog. Because it cannot be canceled, only
     * hideProgressDialog removes it.
     */
    public final void showProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载...");
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.show();
    }

    /**
     * Does nothing if no dialog has been created yet.
     */
    public final void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * 按展示几率加载穿山甲插屏广告
     */
    public void loadCpAd(Context context) {
        // initVfNative resets context to this activity, and the next line then replaces it with
        // the argument that bindCpExpressListeners will later cast to Activity.
        initVfNative();
        this.context = context;
        // When the native switch is off, or the limit is 0, nothing is requested and the random
        // number is never drawn.
        if (!AdConfig.shouldShowNative(context) || AdConfig.getNativeAdLimit(context) <= 0) {
            return;
        }
        // nextInt(limit) + 1 gives 1..limit, and the ad loads only on 1. The chance is therefore 1
        // in limit: a limit of 5 means a 20% chance.
        int randomInteger = new Random().nextInt(AdConfig.getNativeAdLimit(context)) + 1;
        if (randomInteger == 1) {
            String cpPageID = "";
            if (DebugChecker.isDebuggable(context)) {
                cpPageID = "945509702";//测试
            } else {
                cpPageID = "946458915";
            }

            // Asks for one ad with an accepted size of 300 by 450.
            VfSlot adSlot = new VfSlot.Builder()
                    .setCodeId(cpPageID)
                    .setAdCount(1)
                    .setSupportDeepLink(true)
                    // 模板广告需要设置期望个性化模板广告的大小
                    .setExpressViewAcceptedSize(300, 450)
                    .setDownloadType(1)
                    .build();
            vfNative.loadItExpressVi(adSlot, new TTVfNative.NtExpressVfListener() {

                // Errors are dropped: nothing is shown and no callback is made.
                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // Stored before binding, because the render listener shows the ad through this
                    // field.
                    cpExpressObject = ads.get(0);
                    bindCpExpressListeners(cpExpressObject);
                    // Rendering leads to onRenderSuccess in bindCpExpressListeners, which shows
                    // the interstitial.
                    cpExpressObject.render();

                }
            });
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets context to this activity before any load method runs, so code that reads the field
        // sees the activity.
        context = this;
    }

    @Override
    public void onDestroy() {
        // The express ad objects are released through their destroy method; the reward and splash
        // objects only have their references cleared.
        super.onDestroy();
        if (expressObject != null) {
            expressObject.destroy();
        }
        if (bannerExpressObject != null) {
            bannerExpressObject.destroy();
        }
        if (cpExpressObject != null) {
            cpExpressObject.destroy();
        }
        if (rewardVideoObject != null) {
            rewardVideoObject = null;
        }
        if (splashAD != null) {
            splashAD = null;
        }
        if (rewardVideoAD != null) {
            rewardVideoAD = null;
        }
    }

    /**
     * Each successful render replaces the container's content with the new view and makes the
     * container visible; a render failure leaves it hidden.
     */
    public void bindBannerExpressObject(final DislikeDialog dislikeDialog, final FrameLayout expressContainer, final TTNtExpressObject expressAd) {
        expressAd.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                expressContainer.removeAllViews();
                expressContainer.setVisibility(View.VISIBLE);
                expressContainer.addView(view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onClicked(View view, int type) {
            }

            @Override
            public void onShow(View view, int type) {
            }
        });
        // A supplied dialog receives the container and the ad so it can act on them. Otherwise the
        // default callback below removes the banner and hides the container when the user selects
        // a reason.
        if (dislikeDialog != null) {
            expressAd.setDislikeDialog(dislikeDialog);
            dislikeDialog.setAdViews(expressContainer, expressAd);
        } else {
            // The activity itself is passed as the host for the default dislike prompt.
            expressAd.setDislikeCallback(this, new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    expressContainer.removeAllViews();
                    expressContainer.setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }

            });
        }
        //可选，下载监听设置
        if (expressAd.getInteractionType() != 4) {
            return;
        }
        // Only ads with interaction type 4 get this download listener, and all of its callbacks
        // are empty.
        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

        });
    }


    /**
     * 广告的回调接口
     */
    public interface AdCallback {

        /**
         * 获得激励视频奖励后执行
         */
        void onRewarded();

        /**
         * 在广告关闭或者失败的时候执行
         */
        void onClosed();


    }
}
