// Stand-in for WeChat OpenSDK IWXAPI (com.tencent.mm.opensdk.openapi): the app's handle on WeChat; not the real library.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    int getWXAppSupportAPI();

    boolean sendReq(PayReq req);

    /** Reads the WeChat answer an Intent carries and hands it to the handler; false if the Intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
