// Stand-in for the GDT ad SDK (com.qq.e): the layout a native ad is bound into; a plain FrameLayout; not the real SDK.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
