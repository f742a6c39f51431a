// Stand-in for the Pangle drama SDK (com.bytedance.sdk.dp): listener of the draw widget; every hook does nothing unless overridden; not the real SDK.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener {
    public void onDPPageChange(int position, Map<String, Object> params) {
    }

    public void onDPVideoPlay(Map<String, Object> params) {
    }

    public void onDPVideoCompletion(Map<String, Object> params) {
    }

    public void onDPClose() {
    }
}
