/*
 * The builder constructor copies url, method, both bodies and both listeners into the fields a
 * subclass sends with. The context-only constructor leaves these unset for subclasses that build
 * requests themselves. getUrl joins the shared host, the service name and a path. getBody rebuilds
 * header and body on every call, so each send carries a fresh header.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of one-service requests: either a service (fun name) that builds its requests
 * ({@link #requestBuilder()}), or one request taken from a {@link NetRequest.Builder}
 * (url, JSON body, listeners) that a subclass sends itself.
 */
public abstract class BaseNetRequest {
    protected Context mContext;
    protected String url;
    protected int method;
    protected int successCode = 0;
    protected Response.Listener<JSONObject> responseListener;
    protected Response.ErrorListener responseErrorListener;
    private JSONObject jsonParams;
    private org.json.JSONArray jsonArrayParams;

    protected BaseNetRequest(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    protected BaseNetRequest(NetRequest.Builder<?> builder) {
        mContext = builder.context;
        url = builder.url;
        method = builder.method;
        jsonParams = builder.jsonBody;
        jsonArrayParams = builder.jsonArrayBody;
        // The builder's listener must accept JSONObject; this unchecked cast cannot verify that,
        // so a mismatch shows up only when the listener is called.
        responseListener = (Response.Listener<JSONObject>) builder.listener;
        responseErrorListener = builder.errorListener;
    }

    /** the service name; none unless a subclass names one */
    protected String getFunName() {
        return "";
    }

    protected String getHost() {
        return NetUrlUtils.getHost();
    }

    protected String getUrl(String path) {
        return NetUrlUtils.buildUrl(getHost(), getFunName(), path);
    }

    protected NetRequest.Builder<String> requestBuilder() {
        return NetRequest.builder(mContext);
    }

    /** the JSON body of the request (never null) */
    protected JSONObject getJsonParams() {
        // Returns a new empty object when no body was set, so changes made to that result are
        // lost.
        return jsonParams != null ? jsonParams : new JSONObject();
    }

    /**
     * The body text: {"header": common header, "data": the JSON body}; with {@code withAuth} the header is signed.
     */
    protected String getBody(boolean withAuth) throws JSONException {
        JSONObject header = NetParamsHelper.buildHeaderJson(mContext);
        if (withAuth) {
            // The sign is computed over the header before it is added, so it does not cover
            // itself.
            header.put("sign", EncodeUtils.sign(header));
        }
        JSONObject body = new JSONObject();
        body.put("header", header);
        // An array body takes precedence over the object body when both are set.
        body.put(NetRequest.KEY_DATA, jsonArrayParams != null ? jsonArrayParams : getJsonParams());
        return body.toString();
    }
}
