/*
 * Confirm-dialog callback that carries the fragment and text. Confirming loads a reward video
 * whose RewardAdCallback later starts synthesis, and cancelling does nothing.
 */
package com.tordevik.voice.fragment;

import app.ads.ConfirmDialog;

public class VipConfirmListener implements ConfirmDialog.ConfirmCallback {
    public final WritingFragment fragment;
    public final String text;

    public VipConfirmListener(WritingFragment fragment, String inputText) {
        this.fragment = fragment;
        this.text = inputText;
    }

    @Override
    public void onResult(boolean ok) {
        if(ok){
            fragment.loadRewardVideo(new RewardAdCallback(this),fragment.context);
        }
    }
}
