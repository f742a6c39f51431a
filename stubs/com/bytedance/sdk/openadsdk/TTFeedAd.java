// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): a feed ad, a native ad as far as the callers go; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(AdSlot slot, Context context) {
        super(slot, context);
    }
}
