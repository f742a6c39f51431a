/*
 * Keeps the logged-in user both in memory and in a private preferences file as fastjson text.
 * getWxUserInfo reloads the saved text lazily after a restart. On success, loginByAdHead replaces
 * both copies before it calls the listener, so readers already see the new user inside the
 * callback. The bind checks read through getWxUserInfo, and updateUserCdid only sends the cdid
 * without touching the stored user.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.syvetor.vipgift.AppConfig;
import com.telmeno.core.base.CoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base layer's own {@link IUserService}: logs in at the app's server with the device header and keeps
 * the user in its preferences.
 */
final class UserServiceImpl implements IUserService {
    private static final String PREFS = "core_user";
    private static final String KEY_USER = "user";
    private static final String PATH_LOGIN = "login";
    private static final String PATH_CDID = "cdid";
    /**
     * Cached user, guarded by this instance's lock. It stays null until it is loaded from
     * preferences or set by a login.
     */
    private WxUserLoginResult user;

    private SharedPreferences prefs() {
        return CoreContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized WxUserLoginResult getWxUserInfo() {
        // Only a null cache triggers the preferences read, so once a user is set the saved text is
        // not read again.
        if (user == null) {
            String saved = prefs().getString(KEY_USER, null);
            if (saved != null) {
                user = JSON.parseObject(saved, WxUserLoginResult.class);
            }
        }
        return user;
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // Failures go to errorListener as they arrive and leave the stored user as it was.
        NetRequest.builder(CoreContext.getContext())
                .url(NetUrlUtils.buildUrl(NetUrlUtils.getHost(), AppConfig.loginPrefix, PATH_LOGIN))
                .json(new JSONObject())
                .method(1)
                .success(response -> {
                    JSONObject data = response.optJSONObject("data");
                    // A missing data object is parsed as "{}", so the listener gets an empty
                    // result rather than null.
                    WxUserLoginResult result = JSON.parseObject(data != null ? data.toString() : "{}", WxUserLoginResult.class);
                    // Uses the same monitor as getWxUserInfo, so the memory swap and the save
                    // happen together with respect to its lazy load.
                    synchronized (UserServiceImpl.this) {
                        user = result;
                        prefs().edit().putString(KEY_USER, JSON.toJSONString(result)).apply();
                    }
                    if (listener != null) {
                        listener.onResponse(result);
                    }
                })
                .fail(errorListener)
                .build()
                .request();
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("cdid", cdid);
        } catch (JSONException e) {
            // plain key: cannot happen
        }
        NetRequest.builder(CoreContext.getContext())
                .url(NetUrlUtils.buildUrl(NetUrlUtils.getHost(), AppConfig.loginPrefix, PATH_CDID))
                .json(body)
                .method(1)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }

    @Override
    public boolean hasBindWxInfo() {
        WxUserLoginResult u = getWxUserInfo();
        // No stored user counts as not bound.
        return u != null && u.isBindWx();
    }

    @Override
    public boolean hasBindAliInfo() {
        WxUserLoginResult u = getWxUserInfo();
        return u != null && u.isBindAli();
    }

    @Override
    public long getUserAttributionTime() {
        Context context = CoreContext.getContext();
        try {
            // The app's first install time in epoch milliseconds; 0 when the package info cannot
            // be read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }
}
