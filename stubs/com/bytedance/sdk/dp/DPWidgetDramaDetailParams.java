// Stand-in for the Pangle drama SDK (com.bytedance.sdk.dp): settings of the drama-detail widget; keeps the drama, listener and close button; not the real SDK.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDramaDetailParams {
    DPDrama drama;
    IDPDramaListener listener;
    boolean hideClose;
    View.OnClickListener closeListener;

    private DPWidgetDramaDetailParams() {}

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams drama(DPDrama drama) {
        this.drama = drama;
        return this;
    }

    public DPWidgetDramaDetailParams listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetDramaDetailParams hideClose(boolean hide, View.OnClickListener closeListener) {
        this.hideClose = hide;
        this.closeListener = closeListener;
        return this;
    }

    // Layout offsets: accepted and not used by the stand-in.
    public DPWidgetDramaDetailParams bottomOffset(int offset) {
        return this;
    }

    public DPWidgetDramaDetailParams scriptTipsTopMargin(int margin) {
        return this;
    }
}
