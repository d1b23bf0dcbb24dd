package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import standin.AdStandIn;

/**
 * Stand-in for a Tencent rewarded video: loadAD answers onError by default; once a test set
 * standin.AdStandIn.fill it loads and caches, and showAD plays through at once, calling onReward
 * only when the test set standin.AdStandIn.verify.
 */
public class RewardVideoAD {
    public final RewardVideoADListener listener;
    public DownloadConfirmListener downloadConfirmListener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        downloadConfirmListener = l;
    }

    public void loadAD() {
        AdStandIn.loads.add("gdt:reward");
        AdStandIn.post(() -> {
            if (!AdStandIn.fill) {
                listener.onError(new AdError(AdError.NO_AD, "没有广告"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        }, 0);
    }

    /**
     * Playback here finishes at once and never calls onADClick, while the Tencent SDK first shows
     * the video in its own screen.
     */
    public void showAD() {
        AdStandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            if (AdStandIn.verify) {
                listener.onReward(new HashMap<>());
            }
            listener.onADClose();
        }, 0);
    }
}
