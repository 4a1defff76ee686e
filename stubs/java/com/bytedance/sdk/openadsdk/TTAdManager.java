/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no package registry serves. It has
 * only the members the app calls, and it has no ads: every splash request answers onError ("no ad").
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdManager {

    /** The error code of a request that no ad fills. */
    public static final int ERROR_NO_AD = 20001;

    public TTAdNative createAdNative(Context context) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(ERROR_NO_AD, "no ad");
                    }
                });
            }
        };
    }
}
