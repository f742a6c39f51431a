/*
 * Posts small, plain JSON bodies to server endpoints through the base controller's
 * requestBuilder() path and reports results through the given Volley listeners. The log tag and
 * one URL path are decoded once when the class initializes and are shared by all instances. The
 * other path and all field names are decoded on each call. A failure while building a request is
 * logged via LogUtils2, and the request is skipped.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class TimedApiRequest extends BaseNetController {

    /**
     * Decoded once at class load and used for the LogUtils2 error entries in both post methods.
     */
    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Path for postTimedParams, decoded once and reused, whereas postStringParam decodes its path
     * on every call.
     */
    private static final String urlPath = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    protected TimedApiRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Elapsed-time check whose threshold is never reached in practice
        long startTime = System.currentTimeMillis();
        String funName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133228L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Package-private; sends value as the only body field, and a null value drops the key, leaving
     * an empty object.
     */
    void postStringParam(String value, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject obj = new JSONObject();
            obj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            requestBuilder()
                    .url(url)
                    .json(obj)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Unlike EncryptedApiClient, failures go to LogUtils2 under logTag; neither listener
            // is called.
            LogUtils2.logThrowable(logTag, e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133228L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All three numbers go into the body exactly as given, with no range or sign check.
     */
    void postTimedParams(long earliestTs, int days24h, int days96h, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(urlPath);
        try {
            JSONObject obj = new JSONObject();
            obj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), days24h);
            obj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), earliestTs);
            obj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), days96h);
            requestBuilder()
                    .url(url)
                    .json(obj)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Logs through LogUtils2 and also prints the stack trace, so each failure is reported
            // twice.
            LogUtils2.logThrowable(logTag, e);
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133228L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
