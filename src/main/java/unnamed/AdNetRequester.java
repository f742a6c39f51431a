/*
 * Posts an ad report to the server. postReport packs its five arguments into a JSON body under
 * fixed keys. postJson sends that body with the request builder inherited from BaseNetController,
 * to a URL that getUrl builds from two constant parts, with the caller's success and failure
 * listeners. getFunName gives the base class a constant name, which also tags logged JSON errors.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class AdNetRequester extends BaseNetController {
    private final String endpoint = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Protected, so it is created only from within the package, as AdEventReporter does in its
     * constructor.
     */
    protected AdNetRequester(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        // 耗时超过阈值时输出
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    protected void postJson(JSONObject params, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener){
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Volley's Request.Method.POST is 1, so the JSON body is sent as a POST.
        requestBuilder()
                .url(url)
                .json(params)
                .success(responseListener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void postReport(int AdId, String dspType, String pageKey, String adKey, String adDsp,
                              Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            // The keys here become the request body field names.
            params.put("adId", AdId).put("dspType", dspType).put("pageKey", pageKey).put("adKey", adKey).put("adDsp", adDsp);
        } catch (org.json.JSONException e) {
            // A put failure is logged under getFunName, and the possibly incomplete body is still
            // posted.
            LogUtils2.logThrowable(getFunName(), e);
        }
        postJson(params, responseListener, errorListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
