// Stand-in for WeChat OpenSDK BaseReq (com.tencent.mm.opensdk.modelbase): a request WeChat hands to the app; not the real library.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
