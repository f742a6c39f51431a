// Stand-in for the Baidu ad SDK (com.baidu.mobads): the video view of a native ad, a plain empty FrameLayout (there is no video); not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    // No progress bar is drawn.
    public void setShowProgress(boolean show) {
    }

    // No progress bar is drawn.
    public void setProgressBarColor(int color) {
    }

    // No progress bar is drawn.
    public void setProgressBackgroundColor(int color) {
    }

    // No progress bar is drawn.
    public void setProgressHeightInDp(int heightDp) {
    }

    // There is no video to play.
    public void setNativeItem(NativeResponse item) {
    }

    // There is no video to play.
    public void render() {
    }
}
