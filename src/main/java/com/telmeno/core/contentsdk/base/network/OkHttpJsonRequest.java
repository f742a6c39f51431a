/*
 * Sends one JSON POST through a shared OkHttp client and reports the outcome through Volley-style
 * listeners. send() builds the request with getJsonParams() as the body and with getBody(false),
 * merged with the builder's extra map, as a single header, then enqueues it. On the callback
 * thread, handleResponse decodes and parses the reply. It hands the data object to
 * responseListener when the code matches successCode, and otherwise routes a server error or a
 * parse failure through handleError. cancel() stops the call and clears both listeners, after
 * which late results are dropped.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.ResponseDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private; responseListener, responseErrorListener, successCode and url are inherited
 * fields, so the base request and this class share them.
 */
final class OkHttpJsonRequest extends com.telmeno.core.base.net.BaseNetRequest {
    /**
     * Set by send() and cleared by cancel(). It is null before the first send, so calling cancel()
     * before send() only clears the listeners.
     */
    private Call call;
    /**
     * Builder that supplies the client for the base constructor and the extra map that getBody
     * merges into the body JSON.
     */
    private RequestBuilder2 options;

    OkHttpJsonRequest(RequestBuilder2 options) {
        super(options.client);
        this.options = options;
    }

    /**
     * Stores the listener in the inherited field that handleResponse reads on success; passing
     * null makes successful replies silent.
     */
    void setResponseListener(Listener<JSONObject> responseListener) {
        long startTime = System.currentTimeMillis();
        this.responseListener = responseListener;
        if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Stores the listener that handleError reads; with null, every failure is discarded.
     */
    void setErrorListener(ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        responseErrorListener = errorListener;
        if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public String getBody(boolean withAuth) throws JSONException {
        long startTime = System.currentTimeMillis();
        String baseBody = super.getBody(withAuth);
        Map<String, String> ext = options.headers;
        // An empty base body or a missing extra map returns the base body unchanged, so no JSON
        // parsing is attempted.
        if (TextUtils.isEmpty(baseBody) || ext == null) {
            if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return baseBody;
        }
        // Adds the builder's extra entries that the base JSON does not already have.
        JSONObject json = new JSONObject(baseBody);
        // Example: base {"a":1} with extras {a:"x", b:"y"} gives {"a":1,"b":"y"}, because base
        // values win on key clashes. A base body that is not valid JSON throws JSONException to
        // the caller.
        for (String key : ext.keySet()) {
            if (!json.has(key)) {
                json.put(key, ext.get(key));
            }
        }
        String merged = json.toString();
        if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return merged;
    }

    @Override
    public JSONObject getJsonParams() {
        long startTime = System.currentTimeMillis();
        // Returns the base parameters unchanged; buildBody serialises this object as the POST
        // body.
        JSONObject params = super.getJsonParams();
        if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return params;
    }

    public final void send() {
        long startTime = System.currentTimeMillis();
        // Each call builds a fresh request, so params and body are read at send time. Calling
        // send() twice replaces the stored call, and only the newest one is reachable by cancel().
        call = OkHttpClientHolder.getClient().newCall(buildRequest());
        // enqueue returns at once; both callbacks below run later on OkHttp's dispatcher threads,
        // not on the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long startTime = System.currentTimeMillis();
                // Transport failures take the same error path as server errors and parse errors.
                handleError(e);
                if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long startTime = System.currentTimeMillis();
                // A call cancelled after its response arrived is ignored, so no listener fires for
                // it.
                if (call.isCanceled()) {
                    if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                handleResponse(response);
                if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        });
        if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public final void cancel() {
        long startTime = System.currentTimeMillis();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        responseErrorListener = null;
        responseListener = null;
        if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private void handleResponse(Response response) throws IOException {
        long startTime = System.currentTimeMillis();
        ResponseBody body = response.body();
        // A missing body is reported as an error instead of being parsed.
        if (body == null) {
            handleError(new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {})));
            if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        // body.bytes() reads the whole body into memory; an IOException here is not caught below
        // and propagates out of onResponse. ResponseDecoder turns the bytes into text before
        // parsing.
        String responseData = ResponseDecoder.decode(body.bytes());
        try {
            JSONObject json = new JSONObject(responseData);
            // optInt yields 0 when the field is absent or not numeric, so a reply without the
            // field counts as success only if successCode is 0.
            int code = json.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (code == successCode) {
                // optJSONObject yields null when the field is missing or not an object, so the
                // listener can receive null on success.
                JSONObject dataObj = json.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (responseListener != null) {
                    responseListener.onResponse(dataObj);
                }
            } else {
                // Any other code becomes a server error carrying that code and the reply's
                // message; optString gives an empty message when the field is absent.
                String message = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                StarbabaServerError error = new StarbabaServerError();
                error.setErrorCode(code);
                error.setMessage(message);
                handleError(error);
            }
        } catch (JSONException e) {
            // Reply text that is not JSON is reported as the parse exception itself.
            handleError(e);
        }
        if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private void handleError(Exception e) {
        long startTime = System.currentTimeMillis();
        // With no error listener, as after cancel(), the error is discarded before conversion.
        if (responseErrorListener == null) {
            if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        // A null conversion result is also dropped, so an exception can end without reaching the
        // listener.
        VolleyError volleyError = NetworkErrors.toServerError(e);
        if (volleyError != null) {
            responseErrorListener.onErrorResponse(volleyError);
        }
        if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private Request buildRequest() {
        long startTime = System.currentTimeMillis();
        // url is the inherited target. The body and the header are built from separate reads of
        // the request data.
        Request request = new Request.Builder()
                .url(url)
                .post(buildBody())
                .headers(buildHeaders())
                .build();
        if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return request;
    }

    private Headers buildHeaders() {
        long startTime = System.currentTimeMillis();
        String body = null;
        try {
            // Uses the body without auth; this string, not the POST body, carries the JSON merged
            // by getBody.
            body = getBody(false);
        } catch (JSONException e) {
            // On a JSON error the failure is only logged and body stays null, which yields an
            // empty header set.
            ContentLogger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
        }
        if (body == null || body.isEmpty()) {
            Headers headers = Headers.of();
            if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return headers;
        }
        // addUnsafeNonAscii lets the JSON value keep non-ASCII characters that Headers.Builder.add
        // would reject.
        Headers headers = new Headers.Builder()
                .addUnsafeNonAscii(StringDecoder.decode(new byte[] {}, new byte[] {}), body)
                .build();
        if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return headers;
    }

    private RequestBody buildBody() {
        long startTime = System.currentTimeMillis();
        // OkHttp parses the media type string; the content is the params object serialised with
        // toString().
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                StringDecoder.decode(new byte[] {}, new byte[] {})),
                getJsonParams().toString());
        if ((System.currentTimeMillis() - startTime) > 1687685140817L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return requestBody;
    }
}
