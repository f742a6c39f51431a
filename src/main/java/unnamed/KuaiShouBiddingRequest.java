/*
 * A singleton client for a protobuf server-to-server bidding call. requestBidding builds a Req
 * holding the SDK token and one ad slot. It posts the Req through ProtobufRequest to an address
 * under the main host and reports the outcome to a NetCallback. On success, the reply is logged as
 * JSON text and then passed whole to onSuccess. On failure, only the error message reaches onFail.
 * The getFunName and getHost overrides give BaseNetRequest its path segment and host, but
 * requestBidding builds its own URL directly.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.UrlHelper;
import com.telmeno.core.base.utils.StringConverter;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class KuaiShouBiddingRequest extends BaseNetRequest {

    /**
     * Holder idiom: the instance is created lazily on the first getInstance call, and the JVM's
     * class-initialization rules keep that thread safe.
     */
    private static class InstanceHolder {
        private static final KuaiShouBiddingRequest instance = new KuaiShouBiddingRequest();
    }

    public static KuaiShouBiddingRequest getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        KuaiShouBiddingRequest instance = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The application is read from AdConfigManager once, when the singleton is first built.
     */
    protected KuaiShouBiddingRequest() {
        super(AdConfigManager.getApplication());
    }

    /**
     * 调用快手竞价接口
     */
    public final void requestBidding(String sdkToken, String posId, NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        // posId must be a decimal long. Long.parseLong throws NumberFormatException for null,
        // empty or non-numeric input such as "abc". That exception propagates before any request
        // is sent, so the callback is never invoked. The sdkToken goes through
        // StringConverter.convert before it is placed in the Req.
        long currentTimeMillis = System.currentTimeMillis();
        KuaiShouS2SBiddingBean.Req request = KuaiShouS2SBiddingBean.Req.newBuilder()
                .setSdkToken(StringConverter.convert(sdkToken))
                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build())
                .build();
        // The response type comes from Resp's default instance. The URL is assembled here from the
        // main host and two fixed segments, not through getFunName or getHost. Method code 1 is
        // set explicitly.
        ProtobufRequest.newBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(request)
                .setUrl(UrlHelper.buildUrl(UrlHelper.getMainHost(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((Response.Listener<KuaiShouS2SBiddingBean.Resp>) resp -> onBiddingSuccess(callback, resp))
                .setErrorListener(e -> onBiddingError(callback, e))
                .build()
                .send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the path segment that BaseNetRequest combines with getHost.
     */
    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the same main host that requestBidding uses when it builds its own URL.
     */
    @Override
    protected String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = UrlHelper.getMainHost();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * On every success, the full response is converted to JSON text for the info log. The same
     * Resp object is then passed to the callback.
     */
    private static void onBiddingSuccess(NetCallback callback, KuaiShouS2SBiddingBean.Resp resp) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
        callback.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the message text reaches the callback; the VolleyError and its details are dropped.
     * Throwable.getMessage can be null, so onFail may receive null.
     */
    private static void onBiddingError(NetCallback callback, VolleyError e) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onFail(e.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
