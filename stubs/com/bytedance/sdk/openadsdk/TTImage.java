// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): an image of a native ad; not the real SDK.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
