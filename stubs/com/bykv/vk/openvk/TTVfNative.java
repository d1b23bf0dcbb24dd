package com.bykv.vk.openvk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

/**
 * Stand-in for the Pangle ad SDK's loader. Each load answers later on the main thread: by default
 * through onError (no ad); once a test set standin.AdStandIn.fill, with one placeholder ad.
 */
public class TTVfNative {
    public static final int NO_AD = 20001;
    public static final String NO_AD_MESSAGE = "没有广告";

    public final Context context;

    public TTVfNative(Context context) {
        this.context = context;
    }

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }

    public interface SphVfListener {
        void onError(int code, String message);

        void onSphVsLoad(TTSphObject ad);

        void onTimeout();
    }

    public interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();

        void onRdVideoCached(TTRdVideoObject ad);
    }

    /**
     * The slot is ignored here, so every load answers alike whatever code id or size it names,
     * unlike the Pangle SDK.
     */
    public void loadBnExpressVb(VfSlot slot, NtExpressVfListener listener) {
        AdStandIn.loads.add("tt:banner");
        loadExpress(listener);
    }

    public void loadItExpressVi(VfSlot slot, NtExpressVfListener listener) {
        AdStandIn.loads.add("tt:interstitial");
        loadExpress(listener);
    }

    private void loadExpress(NtExpressVfListener listener) {
        AdStandIn.post(() -> {
            if (!AdStandIn.fill) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
                return;
            }
            listener.onNtExpressVnLoad(Collections.singletonList(new TTNtExpressObject(context)));
        }, 0);
    }

    /**
     * The timeout is ignored and onTimeout is never called here, while the Pangle SDK reports a
     * slow splash load through onTimeout.
     */
    public void loadSphVs(VfSlot slot, SphVfListener listener, int timeout) {
        AdStandIn.loads.add("tt:splash");
        AdStandIn.post(() -> {
            if (!AdStandIn.fill) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
                return;
            }
            listener.onSphVsLoad(new TTSphObject(context));
        }, 0);
    }

    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        AdStandIn.loads.add("tt:reward");
        AdStandIn.post(() -> {
            if (!AdStandIn.fill) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
                return;
            }
            TTRdVideoObject ad = new TTRdVideoObject();
            listener.onRdVideoVrLoad(ad);
            listener.onRdVideoCached();
            listener.onRdVideoCached(ad);
        }, 0);
    }
}
