/*
 * Reward-video callback: on reward it shows the fragment's loading dialog, then starts the
 * token-and-speech request with the fragment and text held by its VipConfirmListener.
 */
package com.tordevik.voice.fragment;

import ad.reward.RewardVideoFragment;

public class RewardAdCallback implements RewardVideoFragment.RewardCallback{
    public final VipConfirmListener vipConfirmListener;

    public RewardAdCallback(VipConfirmListener vipConfirmListener) {
        this.vipConfirmListener = vipConfirmListener;
    }

    @Override
    public void onRewarded() {
        vipConfirmListener.fragment.showProgress();
        vipConfirmListener.fragment.fetchTokenAndSpeak(vipConfirmListener.text);
    }

    @Override
    public void onFailed() {

    }
}
