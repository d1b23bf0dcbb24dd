/*
 * Robolectric shadow that answers false for every GifViewUtils.setResource call, whatever view or
 * resource is passed.
 */
package com.tordevik.voice;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable's native decoder can't load on the JVM: GifImageView's resource setters are
 * told "not a GIF", so the view falls back to a plain drawable.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    /**
     * Robolectric runs this body in place of the real static method, so the native decoder is not
     * reached.
     */
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSource, int resId) {
        return false;
    }
}
