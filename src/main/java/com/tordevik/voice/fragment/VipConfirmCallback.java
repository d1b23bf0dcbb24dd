/*
 * Receives the answer from the VIP confirm dialog; only a confirm loads a reward video, passing
 * this object on so AdCallback later knows the fragment and the tapped position.
 */
package com.tordevik.voice.fragment;

import app.ads.ConfirmDialog;

public class VipConfirmCallback implements ConfirmDialog.ConfirmCallback {

    public final VoicePackageFragment fragment;
    public final int position;

    public VipConfirmCallback(VoicePackageFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(boolean ok) { //取消，或者去看视频
        if (ok) {
            fragment.loadRewardVideo(new AdCallback(this), fragment.context);
        }
    }
}
