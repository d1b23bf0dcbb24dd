package com.bykv.vk.openvk;

import android.app.Activity;

import standin.AdStandIn;

/**
 * Stand-in for a Pangle rewarded video: showing it plays through at once and reports the reward
 * as verified only when a test set standin.AdStandIn.verify.
 */
public class TTRdVideoObject {
    public interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onVideoError();

        void onVideoComplete();

        void onClose();

        void onSkippedVideo();

        void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);
    }

    public RdVrInteractionListener listener;

    public void setRdVrInteractionListener(RdVrInteractionListener l) {
        listener = l;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    /**
     * The activity is unused here, whereas the ad SDK plays the video in a full-screen screen it
     * starts from it.
     */
    public void showRdVideoVr(Activity activity, TTVfConstant.RitScenes scene, String sceneName) {
        AdStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            boolean verify = AdStandIn.verify;
            listener.onShow();
            listener.onVideoComplete();
            listener.onRdVerify(verify, verify ? 1 : 0, sceneName, verify ? 0 : -1, verify ? "" : "奖励未验证");
            listener.onClose();
        }, 0);
    }
}
