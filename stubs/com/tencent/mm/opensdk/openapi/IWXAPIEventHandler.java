// Stand-in for WeChat OpenSDK IWXAPIEventHandler (com.tencent.mm.opensdk.openapi): receives what WeChat hands back; not the real library.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
