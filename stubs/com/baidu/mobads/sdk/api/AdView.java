// Stand-in for the Baidu ad SDK (com.baidu.mobads): the banner ad view, a plain FrameLayout (BannerAdLoader only holds and adds one); not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
