/*
 * Finishes the reward-video step that the VIP prompt started, then sends the user on to what they
 * tapped. It reads the fragment and position from the VipConfirmCallback that created it. Position
 * -1 starts the float window unless the stored flag says it is already on; any other position
 * opens the package page.
 */
package com.tordevik.voice.fragment;

import ad.reward.RewardVideoFragment;
import app.storage.ToastUtils;

public class AdCallback implements RewardVideoFragment.RewardCallback {

    public final VipConfirmCallback vipConfirmCallback;

    public AdCallback(VipConfirmCallback vipConfirmCallback) {
        this.vipConfirmCallback = vipConfirmCallback;
    }

    @Override
    public void onRewarded() {
        if (vipConfirmCallback.position == -1) {
            if (!app.storage.AppSettings.isXfq()) {
                vipConfirmCallback.fragment.startFloatWindow();
            } else {
                ToastUtils.showLong(vipConfirmCallback.fragment.context, "悬浮窗已开启");
            }
        } else {
            vipConfirmCallback.fragment.openPackageType(vipConfirmCallback.position);
        }
    }

    @Override
    public void onFailed() {
        // A failed video takes the same route as a reward, so the tapped entry still opens.
        if (vipConfirmCallback.position == -1) {
            if (!app.storage.AppSettings.isXfq()) {
                vipConfirmCallback.fragment.startFloatWindow();
            } else {
                ToastUtils.showLong(vipConfirmCallback.fragment.context, "悬浮窗已开启");
            }
        } else {
            vipConfirmCallback.fragment.openPackageType(vipConfirmCallback.position);
        }
    }
}
