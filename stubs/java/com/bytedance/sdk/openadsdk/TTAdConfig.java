/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no package registry serves. It has
 * only the members the app calls, and it has no ads: every splash request answers onError ("no ad").
 */
package com.bytedance.sdk.openadsdk;

/** The app's ad account; the stand-in talks to no ad server, so it keeps none. */
public final class TTAdConfig {

    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
