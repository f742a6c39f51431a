/*
 * Three mutable string fields with getter and setter pairs, the shape a JSON mapper fills; none of
 * them is checked.
 */
package com.telmeno.core.base.common.account;

/**
 * The signed-in user's profile (bean for fastjson).
 */
public class UserInfoBean {
    private String userId;
    private String nickName;
    /**
     * A URL string kept as given; nothing here loads or validates it.
     */
    private String avatarUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
