/*
 * Wraps an OkHttpJsonRequest so that its JSON results reach typed and untyped listeners, after
 * checking that a user session exists. The constructor registers this object as both listeners on
 * the inner request. Replies therefore come back through onResponse into deliverResponse, and
 * failures come back through onErrorResponse. deliverResponse posts the raw JSON to the listener
 * captured at construction. When a parser is set, it parses once and posts the result to the typed
 * listener. execute() checks for a stored user id, logs in first when the id is missing, and then
 * starts the inner request through cancel(); abort() stops it.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.contentsdk.base.ContentLogger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadHelper;

/**
 * Implements the raw Volley listener interfaces so that it can be handed to the inner request; the
 * argument is only cast inside onResponse.
 */
public final class ParsedJsonRequest<T> extends com.telmeno.core.base.net.BaseNetRequest implements Response.ErrorListener, Response.Listener {
    /**
     * Optional; while it is null, deliverResponse never calls typedListener.
     */
    private ResponseParser<T, JSONObject> parser;
    private Response.Listener<T> typedListener;
    private Response.ErrorListener errorCallback;
    private String bodyString;

    /**
     * Created once per wrapper and does the HTTP work, so each wrapper drives exactly one inner
     * request object.
     */
    private final OkHttpJsonRequest request;
    /**
     * Copies of the inherited listener fields, taken once in the constructor; later writes to
     * those inherited fields do not reach these.
     */
    private final Response.Listener<JSONObject> jsonListener;
    private final Response.ErrorListener errorListener;

    @Override
    public void onResponse(Object o) {
        long startTime = System.currentTimeMillis();
        deliverResponse((JSONObject) o);
        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    protected ParsedJsonRequest(RequestBuilder2 builder) {
        super(builder.client);
        request = new OkHttpJsonRequest(builder);
        // Reads the inherited fields as the base constructor left them, before any setter on this
        // object can run.
        jsonListener = responseListener;
        errorListener = responseErrorListener;
        // Registering this object means the inner request's replies and errors always pass through
        // deliverResponse and onErrorResponse.
        request.setResponseListener(this);
        request.setErrorListener(this);
    }

    @Override
    protected String getBody(boolean withAuth) throws JSONException {
        long startTime = System.currentTimeMillis();
        // Delegates so that the builder's extra entries are merged, and remembers the result in
        // bodyString.
        bodyString = request.getBody(withAuth);
        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return bodyString;
    }


    @Override
    protected JSONObject getJsonParams() {
        long startTime = System.currentTimeMillis();
        JSONObject params = request.getJsonParams();
        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return params;
    }

    public void deliverResponse(final JSONObject json) {
        long startTime = System.currentTimeMillis();
        // Each listener is posted separately through ThreadHelper, so the raw and typed callbacks
        // run as independent tasks.
        if (jsonListener != null) {
            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    jsonListener.onResponse(json);
                    if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            });
        }

        if (parser != null) {
            // Parsing runs on the thread that delivered the reply, before the typed task is
            // posted. If the parser throws, the exception escapes here and the typed listener is
            // not called, while the raw listener task has already been posted.
            final T parseResult = parser.parse(json);
            if (typedListener != null) {
                ThreadHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        long startTime = System.currentTimeMillis();
                        typedListener.onResponse(parseResult);
                        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                });
            }
        }
        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // The error is converted once, and the same object goes to both listeners.
        final VolleyError userError = NetworkErrors.toUserError(error);
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // The listener captured at construction fires before the one from
                // setErrorCallback; either one may be absent.
                if (errorListener != null)
                    errorListener.onErrorResponse(userError);
                if (errorCallback != null)
                    errorCallback.onErrorResponse(userError);
                if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        });
        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Package-private; it returns this for chaining with the other setters.
     */
    ParsedJsonRequest<T> setParser(ResponseParser<T, JSONObject> parser) {
        long startTime = System.currentTimeMillis();
        this.parser = parser;
        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return this;
    }

    public ParsedJsonRequest<T> setTypedListener(Response.Listener<T> typedListener) {
        long startTime = System.currentTimeMillis();
        this.typedListener = typedListener;
        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return this;
    }

    /**
     * Returns a wildcard type, so a typed setter chained after this call no longer accepts a
     * Listener<T>.
     */
    public ParsedJsonRequest<?> setErrorCallback(Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        this.errorCallback = errorCallback;
        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return this;
    }

    public final void execute() {
        long startTime = System.currentTimeMillis();
        IUserService userService;
        try {
            // If the user service cannot be obtained, the failure is logged and the request is
            // never sent.
            userService = com.telmeno.core.base.services.ServiceManager.getService(IUserService.class);
        } catch (Exception e) {
            ContentLogger.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        WxUserLoginResult wxUser = userService.getWxUserInfo();
        // A null login result counts as no user, the same as an empty id.
        String userId = wxUser == null ? null : wxUser.getUserId();
        if (TextUtils.isEmpty(userId)) {
            // With no id, the code logs in first and starts the request only after login succeeds.
            // A login failure is reported through onErrorResponse like a network error.
            userService.loginByAdHead(new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    long startTime = System.currentTimeMillis();
                    handleLoginResult((WxUserLoginResult) o);
                    if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                public void handleLoginResult(WxUserLoginResult result) {
                    long startTime = System.currentTimeMillis();
                    // The login result is not used; this call sends the inner request, as cancel()
                    // below does.
                    ParsedJsonRequest.this.cancel();
                    if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long startTime = System.currentTimeMillis();
                    ParsedJsonRequest.this.onErrorResponse(error);
                    if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            });
        } else {
            // An id is already present, so the inner request is sent at once.
            cancel();
        }
        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    // Starts the underlying HTTP request.
    public final void cancel() {
        // Each call sends a new HTTP call, so running execute() twice sends the request twice.
        long startTime = System.currentTimeMillis();
        request.send();
        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public final void abort() {
        long startTime = System.currentTimeMillis();
        // Cancels the in-flight call and clears the inner listeners, so results that arrive later
        // are dropped. A later send through cancel() then delivers nothing, because the listeners
        // are not set again.
        request.cancel();
        if ((System.currentTimeMillis() - startTime) > 1687685140818L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
