package com.bykv.vk.openvk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import standin.AdStandIn;

/**
 * Stand-in for a Pangle express ad (banner or interstitial): render gives a placeholder view;
 * tapping it opens the dislike dialog (or answers the dislike callback), or closes the
 * interstitial.
 */
public class TTNtExpressObject {
    public static final int INTERACTION_BROWSER = 2;

    public interface ExpressNtInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface NtInteractionListener extends ExpressNtInteractionListener {
        void onDismiss();
    }

    public final View view;
    public ExpressNtInteractionListener listener;
    public TTDislikeDialogAbstract dislikeDialog;
    public TTVfDislike.DislikeInteractionCallback dislikeCallback;
    public Dialog interstitial;

    public TTNtExpressObject(Context context) {
        view = AdStandIn.placeholder(context, "广告 ✕");
        view.setOnClickListener(v -> {
            if (dislikeDialog != null) {
                dislikeDialog.show();
            } else if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "不感兴趣", false);
            } else if (interstitial != null) {
                interstitial.dismiss();
            }
        });
    }

    /**
     * Ignored in this stub. The ad SDK uses this interval to rotate carousel banner ads.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressNtInteractionListener l) {
        listener = l;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public int getInteractionType() {
        return INTERACTION_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    /**
     * Always calls onRenderSuccess on a posted task and never onRenderFail, unlike the ad SDK,
     * whose rendering can fail.
     */
    public void render() {
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        }, 0);
    }

    /** Shows the interstitial in a dialog of its own. */
    public void showInteractionExpressAd(Activity activity) {
        interstitial = new Dialog(activity);
        interstitial.setContentView(view);
        interstitial.setOnDismissListener(d -> {
            if (listener instanceof NtInteractionListener) {
                ((NtInteractionListener) listener).onDismiss();
            }
        });
        interstitial.show();
        if (listener != null) {
            listener.onShow(view, INTERACTION_BROWSER);
        }
    }

    public void destroy() {
        listener = null;
        dislikeDialog = null;
        dislikeCallback = null;
    }
}
