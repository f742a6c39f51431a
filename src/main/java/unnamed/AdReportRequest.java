/*
 * A singleton network client for one backend service, with two independent entry points.
 * requestJson builds a query path from the app id, a channel and optional extra data, sends it as
 * a StringNetRequest through getUrl, and hands the caller only one nested JSON object from the
 * reply. postEvent sends a JSON body of name, optional extra and value with method code 1, and
 * only logs the outcome. Both methods resolve their final address through getUrl, which combines
 * the common host, the getFunName segment and a path.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.StringNetRequest;
import com.telmeno.core.base.net.UrlHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportRequest extends BaseNetRequest {

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation thread safe without explicit locking.
     */
    private static class InstanceHolder {
        private static final AdReportRequest instance = new AdReportRequest();
    }

    public static AdReportRequest getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AdReportRequest instance = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The application is read from AdConfigManager once, when the singleton is first created, and
     * is passed to BaseNetRequest.
     */
    protected AdReportRequest() {
        super(AdConfigManager.getApplication());
    }

    /**
     * The result is the common host, then getFunName, then path, joined by UrlHelper.buildUrl.
     * requestJson passes its assembled query string here, and postEvent passes a fixed path.
     */
    @Override
    protected String getUrl(String path) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = UrlHelper.buildUrl(UrlHelper.getCommonHost(), getFunName(), path);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns immediately. The result arrives later through parseResponse or notifyError, so
     * callers must rely on the listeners.
     */
    public void requestJson(String data, final Response.Listener<JSONObject> success, final Response.ErrorListener error) {
        long currentTimeMillis = System.currentTimeMillis();
        // A non-empty custom channel takes priority. When it is null or empty, the default channel
        // from AdConfigManager is used instead.
        String channel = TextUtils.isEmpty(AdConfigManager.getCustomChannel()) ? AdConfigManager.getChannel() : AdConfigManager.getCustomChannel();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdConfigManager.getParams().getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        // When data is null or empty, neither the separator nor the data is appended, and the path
        // ends at the channel.
        if (!TextUtils.isEmpty(data)) {
            url += StringDecoder.decode(new byte[]{}, new byte[]{}) + data;
        }

        StringNetRequest.newBuilder(AdConfigManager.getApplication())
                .setUrl(getUrl(url))
                .setSuccessListener(s -> parseResponse(success, error, s))
                .setErrorListener(e -> notifyError(error, e))
                .build()
                .send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success fires only when the reply parses and contains the expected child object; the caller
     * never receives the top-level object. If the key is missing or its value is not an object,
     * optJSONObject returns null. That case and malformed JSON both reach the error listener with
     * a fixed message.
     */
    private static void parseResponse(Response.Listener success, Response.ErrorListener error, String s) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject object = new JSONObject(s);
            JSONObject resp=object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (resp!=null){
                success.onResponse(resp);
            } else {
                error.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (JSONException e) {
            error.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Network failures reach the caller as the original VolleyError, with nothing added.
     */
    private static void notifyError(Response.ErrorListener error, VolleyError e) {
        long currentTimeMillis = System.currentTimeMillis();
        error.onErrorResponse(e);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fire-and-forget: the caller is not told whether the event was delivered. An empty extra
     * leaves its key out of the body. Any exception from building the JSON or the request is
     * caught and printed, so it never propagates.
     */
    public void postEvent(String name, String extra, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            if (!TextUtils.isEmpty(extra)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            // Android's JSONObject.put removes the key when the value is null, so a null value
            // leaves that field out of the body.
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            requestBuilder().setUrl(url)
                    .setRequestData(jSONObject)
                    .setSuccessListener(response -> logResponse(response))
                    .setErrorListener(error -> logError(error))
                    .setMethod(1)
                    .build()
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes only a fixed debug line; the response content itself is not logged.
     */
    private static void logResponse(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the error message at debug level. The caller of postEvent gets no callback for this
     * failure.
     */
    private static void logError(VolleyError e) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
