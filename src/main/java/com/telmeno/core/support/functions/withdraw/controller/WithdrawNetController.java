/*
 * Sends the withdraw requests of the server. Each public call names a path, builds a JSON body
 * from its arguments and posts it through the base class's request builder. The server's JSON
 * answer or Volley error goes straight to the listeners the caller passed in. The calls differ
 * only in the path and in which optional body keys they add; nothing is parsed or kept here.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdraw calls of the app's server: options, records, WeChat withdraw and withdraw by channel.
 */
public class WithdrawNetController extends BaseNetController {
    private static final String FUN_NAME = "withdraw";

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return FUN_NAME;
    }

    public void getWithdrawList(String params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // List and records pass null for extraInfo and wayType, so their body carries only the
        // params key.
        post("list", body(params, null, null), listener, errorListener);
    }

    public void getWithdrawRecords(String params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("records", body(params, null, null), listener, errorListener);
    }

    public void wxWithdraw(String params, String extraInfo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // No wayType is passed here, so the wx body never has a wayType key, even when extraInfo
        // is present.
        post("wx", body(params, extraInfo, null), listener, errorListener);
    }

    /** @param wayType the withdraw channel (1 = WeChat, else Alipay) */
    public void withdraw(int wayType, String params, String extraInfo, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        // wayType is boxed to a non-null Integer, so the apply body always carries it, including a
        // value of 0.
        post("apply", body(params, extraInfo, wayType), listener, errorListener);
    }

    private static JSONObject body(String params, String extraInfo, Integer wayType) {
        JSONObject body = new JSONObject();
        try {
            body.put("params", params);
            // Null optional values are skipped, so the key is absent from the body instead of
            // being written.
            if (extraInfo != null) {
                body.put("extraInfo", extraInfo);
            }
            if (wayType != null) {
                body.put("wayType", wayType);
            }
        } catch (JSONException e) {
            // plain keys: cannot happen
        }
        return body;
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Every call uses method 1, which is Volley's Request.Method.POST, with the JSON body.
        // Success and failure are passed to the caller's listeners unchanged.
        requestBuilder()
                .url(getUrl(path))
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
    }
}
