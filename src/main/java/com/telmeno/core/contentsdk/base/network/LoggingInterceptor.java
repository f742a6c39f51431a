/*
 * An OkHttp interceptor that, before forwarding each request, parses a JSON value carried in one
 * header, removes one key from it if that key is present, and sends a copy of the request with
 * that header rewritten; otherwise the request goes out unchanged. Around the network call it logs
 * the original request, then the request together with its response, through ContentLogger, but
 * only while ContentLogger reports logging enabled. Two helpers turn bodies into text, taking the
 * charset from the content type and falling back to UTF-8. Each method also times itself and
 * prints the elapsed milliseconds when they exceed a fixed threshold.
 */
package com.telmeno.core.contentsdk.base.network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;

final class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The start time for the elapsed-time check at the end of intercept, so the measured span
        // includes the whole chain.proceed call.
        long ts = System.currentTimeMillis();
        Request original = chain.request();

        Headers headers = original.headers();
        // Null when the header is absent; the next line then substitutes a decoded default before
        // parsing.
        String jsonBase64Data = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Request newReq = null;
        try {
            // Any text that is not a JSON object throws JSONException, which is caught below and
            // leaves newReq null.
            JSONObject jsonObject = new JSONObject(jsonBase64Data == null || jsonBase64Data.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : jsonBase64Data);
            // Drop a field from the JSON header and resend it with the rest
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Headers.Builder.set drops every existing value of that name before adding the
                // re-serialised object, so a header sent several times ends up with one value.
                Headers newHeaders = headers.newBuilder()
                        .set(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString())
                        .build();
                newReq = original.newBuilder()
                        .headers(newHeaders)
                        .build();
            }
        } catch (JSONException e) {
            ContentLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        // The rewritten copy is sent only when a key was removed; in every other case, including a
        // parse failure, the original request is forwarded.
        Request request = newReq != null ? newReq : original;
        // The original request is logged, so the logged header still contains the removed key.
        logRequest(original);
        Response response = chain.proceed(request);
        logResponse(original, response);
        long t = (System.currentTimeMillis() - ts);
        // The elapsed milliseconds are printed only above this fixed threshold; each method ends
        // with the same check.
        if (t > 1687685140817L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    private void logResponse(Request request, Response response) {
        long ts = System.currentTimeMillis();
        // When logging is off, the method returns before touching either body, so nothing is
        // buffered or read.
        if (!ContentLogger.isEnabled()) {
            long t = (System.currentTimeMillis() - ts);
            if (t > 1687685140817L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HttpUrl url = request.url();
        String clientId = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        String requestInfo = readRequestBody(request.body());
        // The response is read through a cloned buffer, so the response that intercept returns
        // keeps its body unread for the caller.
        String responseInfo = readResponseBody(response.body());
        ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clientId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + requestInfo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + responseInfo +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t = (System.currentTimeMillis() - ts);
        if (t > 1687685140817L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logRequest(Request request) {
        long ts = System.currentTimeMillis();
        if (!ContentLogger.isEnabled()) {
            long t = (System.currentTimeMillis() - ts);
            if (t > 1687685140817L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HttpUrl url = request.url();
        String clientId = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();

        // Bodyless requests such as GET have a null body and log as an empty string.
        String requestInfo = readRequestBody(request.body());
        ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + clientId + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t = (System.currentTimeMillis() - ts);
        if (t > 1687685140817L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String readRequestBody(RequestBody requestBody) {
        long ts = System.currentTimeMillis();
        if (requestBody == null) {
            long t = (System.currentTimeMillis() - ts);
            if (t > 1687685140817L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        Buffer buffer = new Buffer();
        Charset charset = null;
        try {
            // writeTo copies the body into the in-memory buffer; if it throws, the error is logged
            // and whatever was written before the failure is still decoded below.
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            ContentLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            // The charset parameter of the content type is used if present, otherwise UTF-8. For
            // example, "text/plain; charset=ISO-8859-1" yields ISO-8859-1 and plain
            // "application/json" yields UTF-8, so charset stays null only when there is no content
            // type.
            charset = contentType.charset(StandardCharsets.UTF_8);
        }

        String res = buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset);
        long t = (System.currentTimeMillis() - ts);
        if (t > 1687685140817L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }


    private String readResponseBody(ResponseBody responseBody) {
        long ts = System.currentTimeMillis();
        if (responseBody == null) {
            long t = (System.currentTimeMillis() - ts);
            if (t > 1687685140817L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        BufferedSource source = responseBody.source();
        // The length is -1 when the server did not declare one, so only a declared length of zero
        // skips decoding below.
        long contentLength = responseBody.contentLength();

        try {
            // With Long.MAX_VALUE the source keeps reading into its buffer until the body ends;
            // request returns false rather than throwing on end of stream, so only I/O errors
            // reach the catch.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            // whatever was buffered so far is still logged
        }
        Buffer buffer = source.getBuffer();
        Charset charset = null;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }

        // A declared zero length returns empty before decoding, while an unknown length still
        // decodes whatever was buffered.
        if (contentLength == 0) {
            long t = (System.currentTimeMillis() - ts);
            if (t > 1687685140817L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        // Read from a copy so the response body stays readable downstream
        String res = buffer.clone().readString(charset == null ? StandardCharsets.UTF_8 : charset);
        long t = (System.currentTimeMillis() - ts);
        if (t > 1687685140817L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;

    }

}
