/*
 * Sends an app request: the caller's JSON parameters are merged into the common parameters, the
 * combined object is encrypted with the app's crypto key, and the result is passed to
 * HttpRequester, whose Call is returned. The eagerly built singleton also takes a Volley
 * RequestQueue at construction, which sendRequest does not use.
 */
package unnamed;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.net.HttpRequester;
import com.syvetor.basis.net.RequestQueueProvider;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.ContextHolder;

import java.util.Iterator;

import okhttp3.Call;

import org.json.JSONObject;

public class JsonRequestSender {

    /**
     * Created at class load, so ContextHolder must already hold a context when getInstance is
     * first called.
     */
    private final static JsonRequestSender instance = new JsonRequestSender();

    protected RequestQueue requestQueue;

    public static JsonRequestSender getInstance() {
        return instance;
    }

    protected  JsonRequestSender() {
        requestQueue = RequestQueueProvider.getRequestQueue(ContextHolder.getContext());
    }

    public Call sendRequest(String url, String param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {

        // 添加基本公共参数信息
        JSONObject jsonParam = HostResolver.getCommonParams(ContextHolder.getContext());

        try {
            // If param is not valid JSON, the exception is swallowed and only the common
            // parameters are sent. Keys present in both are overwritten by the caller's values.
            JSONObject parseParam = new JSONObject(param);
            Iterator<String> keys = parseParam.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                jsonParam.put(key, parseParam.get(key));
            }
        } catch (Exception e) {
        }

        String aesEncryptParam = HostResolver.encrypt(jsonParam, AppUtils3.getCryptoKey());

        return HttpRequester.send(url, aesEncryptParam, listener, errorListener);
    }

}
