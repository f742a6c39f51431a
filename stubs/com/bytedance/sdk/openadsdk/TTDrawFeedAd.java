// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): a draw (full-screen video) feed ad; a native ad with two settings it ignores; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTDrawFeedAd extends TTNativeAd {
    TTDrawFeedAd(AdSlot slot, Context context) {
        super(slot, context);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}
