// Stand-in for WeChat OpenSDK IWXAPI (com.tencent.mm.opensdk.openapi): the app's handle on WeChat; not the real library.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    int getWXAppSupportAPI();

    boolean sendReq(PayReq req);
}
