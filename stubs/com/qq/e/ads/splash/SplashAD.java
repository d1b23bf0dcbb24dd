package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/**
 * Stand-in for a Tencent splash ad: answers onNoAD by default; once a test set
 * standin.AdStandIn.fill, shows a placeholder view in the container and dismisses after
 * SHOW_MILLIS.
 */
public class SplashAD {
    public static final long SHOW_MILLIS = 3000;

    public final Context context;
    public final SplashADListener listener;
    public final Map<String, String> ext = new HashMap<>();
    public DownloadConfirmListener downloadConfirmListener;

    public SplashAD(Context context, String posId, SplashADListener listener, int timeout) {
        this.context = context;
        this.listener = listener;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        downloadConfirmListener = l;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdStandIn.loads.add("gdt:splash");
        AdStandIn.post(() -> {
            if (!AdStandIn.fill) {
                listener.onNoAD(new AdError(AdError.NO_AD, "没有广告"));
                return;
            }
            // The expiry here is always 30 minutes after load and onADTick is never called, while
            // the Tencent SDK counts down through onADTick.
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            View view = AdStandIn.placeholder(context, "开屏广告");
            view.setOnClickListener(v -> listener.onADClicked());
            container.removeAllViews();
            container.addView(view);
            listener.onADPresent();
            listener.onADExposure();
            AdStandIn.post(listener::onADDismissed, SHOW_MILLIS);
        }, 0);
    }
}
