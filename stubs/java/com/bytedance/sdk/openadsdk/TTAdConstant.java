/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no package registry serves. It has
 * only the members the app calls, and it has no ads: every splash request answers onError ("no ad").
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /** An ad that downloads an app when tapped. */
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
