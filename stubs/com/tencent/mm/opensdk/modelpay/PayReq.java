// Stand-in for WeChat OpenSDK PayReq (com.tencent.mm.opensdk.modelpay): the fields of a WeChat Pay request; not the real library.
package com.tencent.mm.opensdk.modelpay;

/**
 * Real PayReq extends BaseReq; this doesn't.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
