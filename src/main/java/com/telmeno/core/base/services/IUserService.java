/*
 * User operations on the app's server: login by device header, cdid update, and read-only queries
 * on bound accounts and attribution time. The asynchronous calls report back through a Volley
 * listener pair.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * The signed-in user of the app's server.
 */
public interface IUserService {
    /** the user of the last successful login, or null */
    WxUserLoginResult getWxUserInfo();

    /** logs in with the device header (no WeChat); the listener gets the user */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * The cdid goes to the server; the listener receives the server's JSON answer.
     */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** when the user was attributed (first install), in ms */
    long getUserAttributionTime();
}
