/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no package registry serves. It has
 * only the members the app calls, and it has no ads: every splash request answers onError ("no ad").
 */
package com.bytedance.sdk.openadsdk;

/** The request's settings; the stand-in has no ads to fit them to, so it keeps none. */
public final class AdSlot {

    public static final class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
