// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): dislike dialog callback type; not the real SDK.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
