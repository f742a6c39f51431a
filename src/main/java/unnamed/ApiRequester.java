/*
 * Sends JSON requests through one shared Volley-based controller. Each post method adds the
 * product id, device id and a timestamp to the body, encodes it with EncodeUtils mode 3 and then
 * Base64, and places that string under a single key of the common parameter object. It then queues
 * an ApiRequest flagged for encryption and returns a handle to it. postSigned also adds the user's
 * stat type before encoding, while postSignedWithTimeout limits the call to one 5-second attempt.
 * Both build the URL from getHost() and the debug flag on every call.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.EncodeUtils;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ApiRequester extends BaseNetController {

    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile ApiRequester instance;

    private ApiRequester() {
        super(ContextHolder.getApplication());
    }

    public static ApiRequester getInstance() {
        if (instance == null) {
            synchronized (ApiRequester.class) {
                if (instance == null) {
                    instance = new ApiRequester();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Adds three fields to the caller's JSONObject in place before serialising it, so the caller's
     * object changes. The result is the Base64 text, without line breaks, of the EncodeUtils
     * output. If any step throws, the plain JSON text is returned instead, so the caller gets a
     * string either way.
     */
    private String encodePayload(JSONObject reqBody) {
        try {
            reqBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.PRODUCT_ID);
            reqBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), HostResolver.getDeviceId(context));
            reqBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] raw = EncodeUtils.encode(reqBody.toString().getBytes(), 3);
            return new String(Base64.encode(raw, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return reqBody.toString();
        }
    }

    /**
     * Failures from the JSON put calls here are not caught and reach the caller as the declared
     * Exception. Failures inside encodePayload are handled there.
     */
    public RequestHandle postSigned(JSONObject reqBody,
                                    Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorCb) throws Exception {
        String url = HostResolver.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.isDebug());
        JSONObject headers = HostResolver.getCommonParams(context);

        int statType = UserPrefs.getInstance().getStatType();
        // The stat type is added before encodePayload runs, so it travels inside the encoded
        // payload and not as a separate parameter.
        reqBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statType);
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodePayload(reqBody));

        ApiRequest req = new ApiRequest(url, HostResolver.wrapParams(headers, DebugUtils.isDebug()), listener, errorCb);
        // The encrypt flag is set before the request is added, so it is already in place when the
        // queue dispatches the request.
        req.setEncrypt(true);
        requestQueue.add(req);
        return RequestHandle.from(req);
    }

    public RequestHandle postSignedWithTimeout(JSONObject reqBody,
                                               Response.Listener<JSONObject> listener,
                                               Response.ErrorListener errorCb) throws Exception {
        String url = HostResolver.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.isDebug());
        JSONObject headers = HostResolver.getCommonParams(context);
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodePayload(reqBody));

        ApiRequest req = new ApiRequest(url, HostResolver.wrapParams(headers, DebugUtils.isDebug()), listener, errorCb);
        req.setEncrypt(true);
        // A 5000 ms timeout with zero retries and a backoff multiplier of 0. A slow response fails
        // after one attempt instead of following Volley's default retry.
        req.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        requestQueue.add(req);
        return RequestHandle.from(req);
    }
}
