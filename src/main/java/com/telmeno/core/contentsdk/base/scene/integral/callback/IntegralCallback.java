package com.telmeno.core.contentsdk.base.scene.integral.callback;

public interface IntegralCallback {
    /**
     * 激活、任务完成
     */
    void onComplete();

    /**
     * 错误信息
     *
     * @param message 错误信息
     */
    void onMessage(String message);
}
