/*
 * The first method gets the open SDK's own BaseResp; the other two get this layer's result beans.
 */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Callbacks of a WeChat sign-in: the raw answer, the authorization result, then the server login.
 */
public interface IWxCallback {
    void onResp(BaseResp baseResp);

    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    void loginCallback(WxUserLoginResult wxUserLoginResult);
}
