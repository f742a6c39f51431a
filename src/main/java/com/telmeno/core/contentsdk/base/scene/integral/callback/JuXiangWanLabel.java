package com.telmeno.core.contentsdk.base.scene.integral.callback;

/**
 * The label (tab) a JuXiangWan scene opens on.
 */
public enum JuXiangWanLabel {
}
