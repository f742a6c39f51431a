// Stand-in for WeChat OpenSDK BaseResp (com.tencent.mm.opensdk.modelbase): a WeChat answer's type, error code and text; not the real library.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
