/*
 * Posts a JSON request through a shared OkHttp client and reports the result to Volley-style
 * listeners on the main thread. Before sending, it builds a header object from NetParamsHelper,
 * adds a timestamp and a signature, and sends the whole object as one header value. Any request
 * data is wrapped under one key, encoded by EncodeUtils and sent as the body. The response body is
 * decoded and parsed, and its numeric code field picks the outcome: success, a server error, a
 * missing body, or a failure while parsing. Each outcome is logged with the request details when
 * LogUtils2 is enabled, then passed to the matching listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetParamsHelper;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJsonRequest {
    protected static final String logTag;
    
    static {
        // Tag given to every verbose log line written by the logging helpers below.
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Created on first use by getHttpClient and then shared by every request.
     */
    private static OkHttpClient httpClient;
    
    /**
     * Returns at once; the result arrives later through listener or errorListener on the main
     * thread, and either listener may be null to ignore that outcome.
     */
    public static void postJson(Context ctx, String url, JSONObject requestData, final Listener<JSONObject> listener, final ErrorListener errorListener) {
        long seqForB = System.currentTimeMillis();
        JSONObject headerJson = NetParamsHelper.buildHeaderJson(ctx);
        try {
            // The timestamp is added before signing so the signature covers it.
            headerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // The signature is computed over the header object as it stands here and then added
            // under its own key, so it does not cover itself. If a put throws JSONException, the
            // request is still sent with whatever the header object holds.
            final String _signed = EncodeUtils.sign(headerJson);
            headerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), _signed);
        } catch (final JSONException e) {
            // ignore
        }
        // Kept as a string so every callback can log the exact header value that was sent.
        final String headers = headerJson.toString();
        final Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the value hold non-ASCII characters, which OkHttp's plain add
        // would reject.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headers);
        final Request.Builder builder = new Request.Builder().url(url).headers(headerBuilder.build());
        // With no request data, no body is attached and the OkHttp builder keeps its default GET
        // method.
        if (requestData != null) {
            final JSONObject wrapper = new JSONObject();
            try {
                // The caller's object is nested under a single key rather than sent at the top
                // level.
                wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestData);
            } catch (final Exception e2) {
                e2.printStackTrace();
            }
            // The body is the wrapper's JSON text after EncodeUtils.encode.
            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encode(wrapper.toString())));
        }
        final Request request = builder.build();
        // enqueue runs the call on an OkHttp background thread, so each callback hands its
        // listener work to MainThreadUtils.
        getHttpClient().newCall(request).enqueue(new Callback() {
            // Called for connection and I/O failures, not for HTTP error statuses.
            @Override
            public void onFailure(final Call call, final IOException e) {
                long start = System.currentTimeMillis();
                if (errorListener != null) {
                    MainThreadUtils.runOnMainThread(() -> notifyFailure(call, headers, requestData, e, errorListener));
                }
                long elapsedMillis = System.currentTimeMillis() - start;
                if (elapsedMillis > 1687685134075L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            // Logs the failure, then passes only the exception message to the listener inside a
            // VolleyError.
            private static void notifyFailure(final Call call, final String headers, final JSONObject requestData, final IOException e, final ErrorListener errorListener) {
                long start = System.currentTimeMillis();
                VolleyJsonRequest.logFailure(call, headers, requestData, e);
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                long elapsedMillis = System.currentTimeMillis() - start;
                if (elapsedMillis > 1687685134075L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            // The HTTP status is never checked; any response with a body goes through decoding,
            // and the JSON code field alone decides between success and error.
            @Override
            public void onResponse(final Call call, final Response response) {
                long start = System.currentTimeMillis();
                try {
                    final ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the whole body. Text that EncodeUtils.decode cannot
                        // handle, or that is not valid JSON, throws and ends in the catch block
                        // below.
                        final JSONObject jsonResponse = new JSONObject(EncodeUtils.decode(responseBody.string()));
                        // optInt gives 0 when the field is missing or not numeric, so such a
                        // response is treated as success.
                        final int code = jsonResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (code == 0) {
                            if (listener != null) {
                                MainThreadUtils.runOnMainThread(() -> notifySuccess(call, headers, requestData, jsonResponse, listener));
                            }
                        }
                        else {
                            // optString gives an empty string when the message field is missing.
                            final String msg = jsonResponse.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Carries the server's non-zero code and message to errorListener in
                            // place of a Volley error.
                            final StarbabaServerError serverError = new StarbabaServerError();
                            serverError.setErrorCode(code);
                            serverError.setMessage(msg);
                            if (errorListener != null) {
                                MainThreadUtils.runOnMainThread(() -> notifyServerError(call, headers, requestData, jsonResponse, errorListener, serverError));
                            }
                        }
                    }
                    else {
                        // The exception is created only to carry a message and is never thrown;
                        // copying its stack trace into the ParseError makes that error's trace
                        // point here.
                        final NullPointerException exception = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final VolleyError parseError = new ParseError(exception);
                        parseError.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            MainThreadUtils.runOnMainThread(() -> notifyNullBody(call, headers, requestData, exception, errorListener, parseError));
                        }
                    }
                }
                catch (final Exception e) {
                    // Also catches failures from reading the body. Exceptions thrown by the
                    // listeners are not caught here, because they run later on the main thread.
                    if (LogUtils2.isEnabled()) {
                        e.printStackTrace();
                    }
                    final VolleyError parseError2 = new ParseError(e);
                    parseError2.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        MainThreadUtils.runOnMainThread(() -> notifyParseError(call, headers, requestData, e, errorListener, parseError2));
                    }
                }
                long elapsedMillis = System.currentTimeMillis() - start;
                if (elapsedMillis > 1687685134075L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            // Logs the full response but passes the listener only the object nested under one key;
            // optJSONObject gives null when that key is missing or not an object, so the listener
            // must accept null.
            private static void notifySuccess(final Call call, final String headers, final JSONObject requestData, final JSONObject jsonResponse, final Listener<JSONObject> listener) {
                long start = System.currentTimeMillis();
                VolleyJsonRequest.logResponse(call, headers, requestData, jsonResponse);
                listener.onResponse(jsonResponse.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                long elapsedMillis = System.currentTimeMillis() - start;
                if (elapsedMillis > 1687685134075L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            // Logs the full decoded response so the failing code and message show up in the log.
            private static void notifyServerError(final Call call, final String headers, final JSONObject requestData, final JSONObject jsonResponse, final ErrorListener errorListener, final StarbabaServerError serverError) {
                long start = System.currentTimeMillis();
                VolleyJsonRequest.logResponse(call, headers, requestData, jsonResponse);
                errorListener.onErrorResponse(serverError);
                long elapsedMillis = System.currentTimeMillis() - start;
                if (elapsedMillis > 1687685134075L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            // Logs using the NullPointerException's message and passes on the ParseError that
            // wraps it.
            private static void notifyNullBody(final Call call, final String headers, final JSONObject requestData, final NullPointerException exception, final ErrorListener errorListener, final VolleyError parseError) {
                long start = System.currentTimeMillis();
                VolleyJsonRequest.logFailure(call, headers, requestData, exception);
                errorListener.onErrorResponse(parseError);
                long elapsedMillis = System.currentTimeMillis() - start;
                if (elapsedMillis > 1687685134075L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            // Receives whatever was thrown while reading, decoding or parsing, already wrapped as
            // a ParseError.
            private static void notifyParseError(final Call call, final String headers, final JSONObject requestData, final Exception e, final ErrorListener errorListener, final VolleyError parseError) {
                long start = System.currentTimeMillis();
                VolleyJsonRequest.logFailure(call, headers, requestData, e);
                errorListener.onErrorResponse(parseError);
                long elapsedMillis = System.currentTimeMillis() - start;
                if (elapsedMillis > 1687685134075L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsedMillis = System.currentTimeMillis() - seqForB;
        if (elapsedMillis > 1687685134075L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Forwards to logResponseBody; both paths that received a decoded response log through here.
     */
    static void logResponse(final Call call, final String headers, final JSONObject requestData, final JSONObject jsonResponse) {
        long seqNumForB = System.currentTimeMillis();
        VolleyJsonRequest.logResponseBody(call, headers, requestData, jsonResponse);
        long elapsedMillis = System.currentTimeMillis() - seqNumForB;
        if (elapsedMillis > 1687685134075L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Writes nothing unless LogUtils2 is enabled. It then logs, between marker lines, the request
     * method, URL, request data (an empty string when there was none), the header JSON and the
     * decoded response.
     */
    private static void logResponseBody(final Call call, final String headers, final JSONObject requestData, final JSONObject jsonResponse) {
        long seqNumForB = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Request request = call.request();
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((requestData == null) ? "" : requestData.toString()));
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headers);
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonResponse);
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedMillis = System.currentTimeMillis() - seqNumForB;
        if (elapsedMillis > 1687685134075L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Forwards to logFailureBody; used for network failures, a missing body and parse failures.
     */
    static void logFailure(final Call call, final String headers, final JSONObject requestData, final Exception e) {
        long seqNumForB = System.currentTimeMillis();
        VolleyJsonRequest.logFailureBody(call, headers, requestData, e);
        long elapsedMillis = System.currentTimeMillis() - seqNumForB;
        if (elapsedMillis > 1687685134075L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Same layout as logResponseBody, but the last detail line is the exception message, which may
     * be null.
     */
    private static void logFailureBody(final Call call, final String headers, final JSONObject requestData, final Exception e) {
        long seqNumForB = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Request request = call.request();
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((requestData == null) ? "" : requestData.toString()));
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headers);
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogUtils2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedMillis = System.currentTimeMillis() - seqNumForB;
        if (elapsedMillis > 1687685134075L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Built once with a 30 second connect timeout, retry on connection failure and an event
     * listener factory from UrlTimingListener. Read and write timeouts keep OkHttp's defaults.
     */
    public static OkHttpClient getHttpClient() {
        long seqNumForB = System.currentTimeMillis();
        if (VolleyJsonRequest.httpClient == null) {
            VolleyJsonRequest.httpClient = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).eventListenerFactory(UrlTimingListener.createFactory()).retryOnConnectionFailure(true).build();
        }
        final OkHttpClient okHttpClient = VolleyJsonRequest.httpClient;
        long elapsedMillis = System.currentTimeMillis() - seqNumForB;
        if (elapsedMillis > 1687685134075L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return okHttpClient;
    }
}
