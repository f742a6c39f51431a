// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): common part of the stand-in ad objects (the request they came from); not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

abstract class StandInAd {
    final AdSlot slot;
    final Context context;

    StandInAd(AdSlot slot, Context context) {
        this.slot = slot;
        this.context = context;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return slot.extraInfo();
    }

    /** No app is ever downloaded, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
