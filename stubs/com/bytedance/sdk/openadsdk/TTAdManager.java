// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): ad manager making loaders and bidding tokens from the request; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {}

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A token built from the request only: code id, express flag and ad type. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        return slot.codeId + ":" + express + ":" + adType;
    }
}
