/*
 * Volley JSON POST whose reply parsing can be switched to expect an encrypted body. With the flag
 * unset, Volley's own JSON parsing runs. Once setEncrypt(true) or setEncrypted(true) is called,
 * the reply text is decrypted with HostResolver.decrypt, unless it already looks like plain JSON.
 */
package com.syvetor.basis.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.utils.AppUtils3;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A POST of a JSON body to the app's server. An encrypted request's answer comes as AES text
 * ({@link HostResolver#decrypt(String, String)} with the app's crypto key) and is decrypted before it is read.
 */
public class ApiRequest extends JsonObjectRequest {
    /**
     * False by default. It must be set before the queue parses the reply, because
     * parseNetworkResponse reads it at that point.
     */
    private boolean encrypt;

    public ApiRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(Method.POST, url, body, listener, errorListener);
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    /**
     * Alias of setEncrypt with the same effect.
     */
    public void setEncrypted(boolean encrypted) {
        setEncrypt(encrypted);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        if (!encrypt) {
            return super.parseNetworkResponse(response);
        }
        try {
            // Decoded as UTF-8 whatever charset the headers declare. Trimming keeps surrounding
            // whitespace from hiding a leading brace or breaking Base64 decoding.
            String text = new String(response.data, StandardCharsets.UTF_8).trim();
            // Text starting with '{' is read as plain JSON; anything else is treated as Base64
            // ciphertext under the app's crypto key.
            String plain = text.startsWith("{") ? text : HostResolver.decrypt(text, AppUtils3.getCryptoKey());
            return Response.success(new JSONObject(plain), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }
}
