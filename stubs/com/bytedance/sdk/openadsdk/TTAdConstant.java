// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): constants the callers pass; not the real SDK.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
