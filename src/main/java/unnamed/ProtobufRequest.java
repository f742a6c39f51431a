/*
 * Sends a protobuf request message over Volley and turns the reply into a typed protobuf message
 * of the caller's chosen type. A caller gets a ProtobufRequestBuilder from newBuilder, which fixes
 * the response type T through a prototype, then sets the request message and inherited settings
 * such as url, and calls buildRequest. When createRequest runs, it wraps everything in a
 * ProtobufHttpRequest, which serializes the request message as the body and keeps the reply as raw
 * bytes until delivery. At delivery the bytes are parsed as a NetProtobuf.Response envelope: a
 * zero code yields a T built from the envelope's data, while a non-zero code or unparseable bytes
 * become a VolleyError. Both outcomes pass through deliverMessage or deliverError, which log
 * verbosely when logging is on and then forward to the listeners inherited from BaseRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request type whose typed result T is decided only by the prototype given to newBuilder, not by
 * the request message, which may be of any Message type.
 */
public class ProtobufRequest<T extends Message> extends BaseRequest<ProtobufRequest<T>, T> {

    /**
     * May be null, in which case ProtobufHttpRequest sends no body and the logs show an empty
     * string in its place.
     */
    private final Message requestMessage;
    /**
     * Only its type is used: handleResponse calls newBuilderForType on it, and that builder starts
     * from default field values, so any fields set on the prototype never reach the result.
     */
    private final T responsePrototype;

    /**
     * This is the only way to set the response prototype, because setResponsePrototype is private;
     * the builder is tied to the request queue that RequestQueueProvider returns for the given
     * context.
     */
    public static <T extends Message> ProtobufRequestBuilder<T> newBuilder(Context context, T messageType) {
        long startTime = System.currentTimeMillis();
        ProtobufRequestBuilder<T> builder = new ProtobufRequestBuilder<T>(context, RequestQueueProvider.getRequestQueue(context)).setResponsePrototype(messageType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Reached through buildRequest, which has already checked that url is set and filled in an
     * empty requestData if none was given.
     */
    protected ProtobufRequest(ProtobufRequestBuilder<T> builder) {
        super(builder);
        requestMessage = builder.requestMessage;
        responsePrototype = builder.responsePrototype;
        requestType = 0;
    }

    /**
     * Creates a new Volley request on each call; headerValue is captured by both listeners so the
     * same value is logged again when the result or error comes back.
     */
    @Override
    protected Request<?> createRequest(final String headerValue, JSONObject requestBodyJson) {
        long startTime = System.currentTimeMillis();
        // Raw listener type, because deliverMessage accepts any Message while the Volley request
        // is typed on T.
        Response.Listener listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                deliverMessage(headerValue, response);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(headerValue, error);
            }
        };
        ProtobufHttpRequest request = new ProtobufHttpRequest<>(method, url, headerValue, requestMessage, responsePrototype, listener, errorListener);
        // A retry policy set on the builder wins; otherwise the default allows a 30000 ms first
        // attempt and one retry, and since Volley grows the timeout by the current timeout times
        // the multiplier, the retry gets 30000 + 30000 * 1.0 = 60000 ms.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        // JSON rendering of protobuf messages happens only inside this check, so its cost is
        // skipped when verbose logging is off.
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // When requestData is present it is logged instead of the protobuf message; the
            // message is rendered to JSON only in the other branch.
            if (requestData != null) {
                LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
            } else {
                LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : ""));
            }
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Runs from the success listener made in createRequest; it logs the request and the decoded
     * response together, then hands the message on.
     */
    private void deliverMessage(String headerValue, Message message) {
        long startTime = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (message != null ? new JsonFormat().printToString(message) : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no response listener the decoded message is logged and then dropped; the raw cast
        // is needed because the inherited listener's type is not bound to Message here.
        if (responseListener != null) {
            ((Response.Listener) responseListener).onResponse(message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs from the error listener made in createRequest for network, parse and server-code errors
     * alike; error may be null, in which case an empty string is logged.
     */
    private void deliverError(String headerValue, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue);
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no error listener the failure is only logged.
        if (responseErrorListener != null) {
            responseErrorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685134076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Volley request whose parsed result stays as the raw reply bytes; decoding into T is put off
     * until deliverResponse, so envelope and payload parse failures reach the error listener
     * through deliverError rather than through parseNetworkResponse.
     */
    public static class ProtobufHttpRequest<T extends Message>
            extends Request<byte[]> {

        /**
         * Same value that handleResponse compares the envelope code against.
         */
        public static final int SUCCESS_CODE = 0;
        /**
         * Guards only the read of listener in handleResponse.
         */
        private final Object lock;
        private final String headerValue;
        private final MessageLite requestBody;
        private final Response.Listener<T> listener;
        private final T responsePrototype;

        /**
         * Volley calls this after parseNetworkResponse succeeded; all decoding and the
         * success-or-error choice happen in handleResponse.
         */
        @Override
        protected void deliverResponse(byte[] obj) {
            long startTime = System.currentTimeMillis();
            handleResponse(obj);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685134076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public ProtobufHttpRequest(int method, String url, String headerValue, MessageLite requestBody, T responsePrototype,
                                   Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            lock = new Object();
            this.headerValue = headerValue;
            this.requestBody = requestBody;
            this.listener = listener;
            this.responsePrototype = responsePrototype;
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String bodyContentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685134076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bodyContentType;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so both fall back to the inherited headers;
         * a non-empty value yields a one-entry map.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            // A non-empty header value replaces the default headers entirely
            if (!TextUtils.isEmpty(headerValue)) {
                Map<String, String> header = new HashMap<String, String>();
                header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), headerValue);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685134076L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return header;
            }
            Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685134076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        /**
         * Serializes the message again on every call; a null return means Volley sends the request
         * with no body.
         */
        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();
            if (requestBody != null) {
                byte[] body = requestBody.toByteArray();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685134076L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return body;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685134076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * Keeps the reply bytes unchanged and derives cache metadata from the response headers;
         * any exception while doing so is reported as a ParseError instead of being thrown.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse networkResponse) {
            long startTime = System.currentTimeMillis();
            try {
                Response<byte[]> result = Response.success(networkResponse.data,
                        HttpHeaderParser.parseCacheHeaders(networkResponse));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685134076L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } catch (Exception e) {
                Response<byte[]> errorResult = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685134076L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return errorResult;
            }
        }

        /**
         * Decodes the envelope and picks the outcome from its code: for example, code 0 with data
         * bytes builds a T from those bytes and passes it to listener, while code 5 with a message
         * produces a StarbabaServerError carrying 5 and that message and sends it to the error
         * listener.
         */
        protected void handleResponse(byte[] data) {
            long startTime = System.currentTimeMillis();
            try {
                NetProtobuf.Response response = NetProtobuf.Response.parseFrom(data);
                // Unlike the verbose logs, this call is not wrapped in an isEnabled check, so the
                // envelope is rendered to JSON for every reply.
                LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
                if (response.getCode() == 0) {
                    // With a null listener a successful reply is dropped without any callback.
                    if (listener != null) {
                        Response.Listener<T> currentListener;
                        // Only the listener read is guarded; delivery runs outside the lock
                        synchronized (lock) {
                            currentListener = listener;
                        }
                        // If the data bytes are not a valid T, mergeFrom throws
                        // InvalidProtocolBufferException and the catch below reports it as a
                        // ParseError.
                        currentListener.onResponse((T) this.responsePrototype.newBuilderForType().mergeFrom(response.getData()).build());
                    }
                } else {
                    // Any code other than 0 counts as a server-side failure; the payload is not
                    // decoded at all.
                    StarbabaServerError starbabaServerError = new StarbabaServerError();
                    starbabaServerError.setErrorCode(response.getCode());
                    starbabaServerError.setMessage(response.getMsg());
                    deliverError(starbabaServerError);
                }
            } catch (InvalidProtocolBufferException e) {
                // The stack trace is printed only when logging is enabled, but the error is
                // delivered either way.
                if (LogUtils2.isEnabled()) {
                    e.printStackTrace();
                }
                VolleyError volleyError = new ParseError(e);
                // Copies the protobuf exception's trace onto the wrapper so the reported error
                // points at the parse site rather than at this line.
                volleyError.setStackTrace(e.getStackTrace());
                deliverError(volleyError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685134076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Holds the protobuf-specific settings on top of the inherited ones; the response prototype is
     * set by newBuilder and the request message by setRequestMessage.
     */
    public static class ProtobufRequestBuilder<T extends Message>
            extends BaseRequest.BaseRequestBuilder {

        private T responsePrototype;
        private Message requestMessage;

        /**
         * Private, so instances come only from newBuilder, which always sets a response prototype.
         */
        private ProtobufRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * The request message type M is independent of the response type T, so any message can be
         * sent whatever reply type is expected; leaving it unset sends an empty body.
         */
        public <M extends Message> ProtobufRequestBuilder<T> setRequestMessage(M requestMessage) {
            long startTime = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685134076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        private ProtobufRequestBuilder<T> setResponsePrototype(T responsePrototype) {
            long startTime = System.currentTimeMillis();
            this.responsePrototype = responsePrototype;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685134076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Same result as buildRequest, returned under the base type for callers that only know
         * BaseRequest.
         */
        @Override
        public BaseRequest build2() {
            long startTime = System.currentTimeMillis();
            ProtobufRequest<T> request = buildRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685134076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Fills in an empty requestData when none was set and rejects a missing url with
         * IllegalArgumentException; no other setting is checked, so a missing request message is
         * allowed.
         */
        public ProtobufRequest<T> buildRequest() {
            long startTime = System.currentTimeMillis();
            if (requestData == null) {
                requestData = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685134076L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw illegalArgumentException;
            }
            // The constructor copies the request message and prototype, so later changes to this
            // builder do not affect the returned request.
            ProtobufRequest<T> request = new ProtobufRequest<>(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685134076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
