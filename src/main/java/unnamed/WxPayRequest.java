/*
 * Plain mutable holder with one public string per WeChat pay order field. All fields start null
 * and nothing here checks them.
 */
package unnamed;

/**
 * The order data the server answers for a WeChat payment; WxPayHelper copies it into the SDK's PayReq.
 */
public class WxPayRequest {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
