// Stand-in for the Pangle drama SDK (com.bytedance.sdk.dp): settings of the draw (vertical short video) widget; keeps the listener; not the real SDK.
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    IDPDrawListener listener;

    private DPWidgetDrawParams() {}

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
