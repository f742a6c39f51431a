/*
 * Callbacks a hosted page uses to report its title and request closing.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

public interface ExtraFunction {
    void onReceivedTitle(String title);

    void onFinishActivity();
}
