// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): download listener type; the stand-in never downloads, so it has no callbacks; not the real SDK.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
