package com.bykv.vk.openvk;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

/**
 * Stand-in for a Pangle splash ad: a placeholder view that a tap skips and that times over after
 * SHOW_MILLIS.
 */
public class TTSphObject {
    public static final long SHOW_MILLIS = 3000;

    public interface VfInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onSkip();

        void onTimeOver();
    }

    public final View view;
    public boolean over;

    public TTSphObject(Context context) {
        view = AdStandIn.placeholder(context, "开屏广告 跳过");
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(VfInteractionListener listener) {
        view.setOnClickListener(v -> {
            if (!over) {
                over = true;
                listener.onSkip();
            }
        });
        AdStandIn.post(() -> listener.onShow(view, TTNtExpressObject.INTERACTION_BROWSER), 0);
        AdStandIn.post(() -> {
            if (!over) {
                over = true;
                listener.onTimeOver();
            }
        }, SHOW_MILLIS);
    }

    public int getInteractionType() {
        return TTNtExpressObject.INTERACTION_BROWSER;
    }

    /**
     * Ignored in this stub. The ad SDK reports an app-download ad's progress through this
     * listener.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }
}
