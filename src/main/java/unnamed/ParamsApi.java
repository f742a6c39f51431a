/*
 * Sends one kind of request through a lazily created singleton. requestWithParams copies three
 * fields of a TestMatchBean into a JSON body on top of HostResolver's base parameters. It then
 * wraps the body in an encrypted ApiRequest, queues it on the inherited requestQueue and returns a
 * RequestHandle.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseApi;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 带有各种参数
 */
public class ParamsApi extends BaseApi {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile ParamsApi instance;

    /**
     * Protected rather than private, so a subclass can still be created without going through
     * getInstance.
     */
    protected ParamsApi() {
        super(ContextHolder.getContext());
    }

    public static ParamsApi getInstance() {
        if (instance == null) {
            synchronized (ParamsApi.class) {
                if (instance == null) {
                    instance = new ParamsApi();
                }
            }
        }
        return instance;
    }

    /**
     * matchBean must not be null, because its fields are read without a check; a JSONException
     * from any put propagates to the caller.
     */
    public RequestHandle requestWithParams(TestMatchBean matchBean, Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) throws Exception {
        String fullUrl = HostResolver.buildUrl(StringDecoder.decode(new byte[] {}, new byte[] {}), getBaseUrl(),
                AppUtils3.getAppKey());
        JSONObject requestObject = HostResolver.createBaseParams(context);
        requestObject.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), matchBean.isMatch);
        requestObject.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), matchBean.owner);
        requestObject.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), matchBean.testName);
        ApiRequest request = new ApiRequest(fullUrl,
                HostResolver.buildBody(requestObject, AppUtils3.getAppKey()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Supplies the path that BaseApi uses for this API, as returned by StringDecoder.decode.
     */
    @Override
    protected String getPath() {
        return StringDecoder.decode(new byte[] {
        }, new byte[] {
        });
    }
}
