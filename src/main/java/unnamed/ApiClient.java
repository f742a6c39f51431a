/*
 * Sends one signed request through the request queue inherited from BaseNetModel, using a single
 * lazily created instance. sendRequest resolves the URL from the host and a signature, adds three
 * fields to a base JSON body, encodes it with the same signature, queues it and returns a handle;
 * results arrive only through the given listeners.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseNetModel;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiClient extends BaseNetModel {

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private volatile static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private ApiClient() {
        super(ContextHolder.get());
    }

    public RequestHandle sendRequest(final String route, final String id, final int posId, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) throws Exception {
        String url = HostResolver.resolve(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), AppUtils3.getSign());

        final JSONObject postData = HostResolver.createJson(context);
        // Route, id and posId are added to the base body from createJson; a JSONException from put
        // leaves through the declared throws Exception, and nothing is queued.
        postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), route);
        postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);

        final ApiRequest postDataRequest = new ApiRequest(url, HostResolver.encode(postData, AppUtils3.getSign()), listener, errorListener);
        postDataRequest.setShouldCache(true);
        requestQueue.add(postDataRequest);
        return RequestHandle.wrap(postDataRequest);
    }
}
