/*
 * Mutable holder of public String fields, all null until assigned. It defines no validation,
 * copying or equality, so callers fill and read the fields directly.
 */
package unnamed;

/**
 * The WeChat user returned by the authorisation (WechatAuth) and sent to the server (AccountRequests).
 */
public class QueryParams {
    public String openId;
    public String unionId;
    public String nickName;
    public String authCode;
    public String city;
    public String gender;
    public String avatarUrl;
    public String province;
    public String country;
    public String accessToken;
    public String refreshToken;
}
