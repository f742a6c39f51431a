// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): entry point handing out the one ad manager; not the real SDK.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {}

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
