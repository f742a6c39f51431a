/*
 * Builds account-related network requests and hands them to the request queue of one shared
 * AccountRequests instance. Every public method follows the same path: resolve a URL for the
 * environment from AppUtils3.getEnvironment(), start from HostResolver.createParams(context), add
 * method-specific fields, wrap the body in an ApiRequest marked encrypted, queue it and return a
 * RequestHandle. Results reach the caller only through the Volley listeners passed in. Two URL
 * forms are used: buildUrl with getEndpoint() in the first four methods, and buildHostUrl with the
 * resolved host and getServicePath() in the last three.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class AccountRequests extends BaseNetController {

    /**
     * Shared instance, created on the first getInstance() call and never reset in this class.
     */
    private static AccountRequests instance;

    protected AccountRequests() {
        // The base controller receives ContextHolder's context, and createParams later reads it
        // through the inherited context field.
        super(ContextHolder.getContext());
    }

    /**
     * A static synchronized method locks the class, so two threads calling at once still get the
     * same instance.
     */
    public synchronized static AccountRequests getInstance() {
        if (instance == null) {
            instance = new AccountRequests();
        }

        return instance;
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    protected String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sends all seven fields of query. org.json's put removes the key when the value is null, so a
     * null city, for example, leaves that field out rather than sending null. A null query throws
     * NullPointerException before anything is queued.
     */
    public RequestHandle fetchWithQuery(QueryParams query, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {

        String url = HostResolver.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppUtils3.getEnvironment());

        JSONObject params = HostResolver.createParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), query.openId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), query.unionId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), query.nickName);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), query.authCode);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), query.city);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), query.gender);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), query.avatarUrl);

        ApiRequest request = new ApiRequest(url, com.syvetor.basis.net.HostResolver.buildBody(params, AppUtils3.getEnvironment()), listener, errorListener);
        // The flag is set before add(), so it is already in place when the queue may start
        // handling the request on another thread.
        request.setEncrypted(true);

        // Queuing starts the request asynchronously, so this method returns at once and never
        // waits on the network.
        this.requestQueue.add(request);

        // The handle wraps the same request object that was just queued.
        return RequestHandle.of(request);
    }

    /**
     * Sends only the base params from createParams, with no extra fields.
     */
    public RequestHandle fetchDefault(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = HostResolver.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppUtils3.getEnvironment());

        JSONObject params = HostResolver.createParams(context);

        ApiRequest request = new ApiRequest(url, com.syvetor.basis.net.HostResolver.buildBody(params, AppUtils3.getEnvironment()), listener, errorListener);
        request.setEncrypted(true);

        this.requestQueue.add(request);

        return RequestHandle.of(request);
    }


    /**
     * Sends the two identifiers from the authorization result. A null authInfo throws before
     * queuing, while a null field only drops its key.
     */
    public RequestHandle bindAlipayAccount(AlipayAuthBean authInfo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {

        String url = HostResolver.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppUtils3.getEnvironment());

        JSONObject params = HostResolver.createParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authInfo.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authInfo.aliUserId);

        ApiRequest request = new ApiRequest(url, com.syvetor.basis.net.HostResolver.buildBody(params, AppUtils3.getEnvironment()), listener, errorListener);
        request.setEncrypted(true);

        this.requestQueue.add(request);

        return RequestHandle.of(request);
    }

    /**
     * Only query.authCode is read from QueryParams, and every other field of query is ignored
     * here.
     */
    public RequestHandle fetchByUser(QueryParams query, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {

        String url = HostResolver.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), AppUtils3.getEnvironment());

        JSONObject params = HostResolver.createParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), query.authCode);

        ApiRequest request = new ApiRequest(url, com.syvetor.basis.net.HostResolver.buildBody(params, AppUtils3.getEnvironment()), listener, errorListener);
        request.setEncrypted(true);

        this.requestQueue.add(request);

        return RequestHandle.of(request);
    }

    /**
     * The URL is built from the host resolved for the current environment plus getServicePath().
     * The user id, device id and channel are added on top of the base params.
     */
    public RequestHandle fetchSignedData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {

        String domainHost = HostResolver.getHost(AppUtils3.getEnvironment());

        String url = HostResolver.buildHostUrl(domainHost, StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), AppUtils3.getEnvironment());

        JSONObject params = HostResolver.createParams(context);

        int uid = UserPrefs.getInstance().getUserId();
        // Only positive ids are sent, so 0 or a negative value leaves the key out entirely.
        if (uid > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        }

        String deviceId = ComponentProvider.Companion.getInstance().getDeviceService().getDeviceId();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing device id sends no key.
        if (!TextUtils.isEmpty(deviceId)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        }

        // Added on every call. If getChannel() returns null, org.json's put drops the key.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserPrefs.getInstance().getChannel());

        ApiRequest request = new ApiRequest(url, com.syvetor.basis.net.HostResolver.buildBody(params, AppUtils3.getEnvironment()), listener, errorListener);
        request.setEncrypted(true);

        this.requestQueue.add(request);

        return RequestHandle.of(request);
    }

    /**
     * Uses the same host-based URL form as fetchSignedData but sends only the base params.
     */
    public RequestHandle fetchOverview(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String domainHost = HostResolver.getHost(AppUtils3.getEnvironment());

        String url = HostResolver.buildHostUrl(domainHost, StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), AppUtils3.getEnvironment());

        JSONObject params = HostResolver.createParams(context);

        ApiRequest request = new ApiRequest(url, com.syvetor.basis.net.HostResolver.buildBody(params, AppUtils3.getEnvironment()), listener, errorListener);
        request.setEncrypted(true);

        this.requestQueue.add(request);

        return RequestHandle.of(request);
    }

    /**
     * The int type is always added, including 0 or negative values, because no range check is made
     * here.
     */
    public RequestHandle fetchByType(int type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {

        String domainHost = HostResolver.getHost(AppUtils3.getEnvironment());

        String url = HostResolver.buildHostUrl(domainHost, StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), AppUtils3.getEnvironment());

        JSONObject params = HostResolver.createParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);

        ApiRequest request = new ApiRequest(url, com.syvetor.basis.net.HostResolver.buildBody(params, AppUtils3.getEnvironment()), listener, errorListener);
        request.setEncrypted(true);

        this.requestQueue.add(request);

        return RequestHandle.of(request);
    }
}
