/*
 * Async outcome of obtaining a XiaomanEntrance, with Volley network errors on failure.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.android.volley.VolleyError;

/**
 * 获取小蛮素材结果
 */
public interface XiaomanEntranceListener {

    void onSuccess(XiaomanEntrance entrance);

    void onError(VolleyError error);
}
