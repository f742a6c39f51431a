/*
 * No-argument construction and getter/setter pairs over mutable fields give it the shape a JSON
 * mapper needs to fill it from the login answer.
 */
package com.telmeno.core.base.beans.wx;

/**
 * The user the app's server answers at login (bean for fastjson).
 */
public class WxUserLoginResult {
    private String userId;
    /**
     * Plain strings kept as the server sends them; nothing here parses or checks them.
     */
    private String currentIp;
    private String currentCity;
    /**
     * Both binding flags start false, so a field missing from the answer reads as not bound.
     */
    private boolean bindWx;
    private boolean bindAli;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public boolean isBindWx() {
        return bindWx;
    }

    public void setBindWx(boolean bindWx) {
        this.bindWx = bindWx;
    }

    public boolean isBindAli() {
        return bindAli;
    }

    public void setBindAli(boolean bindAli) {
        this.bindAli = bindAli;
    }
}
