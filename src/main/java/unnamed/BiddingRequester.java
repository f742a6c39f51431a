/*
 * Sends a server-to-server bidding request and hands the reply to a caller's callback. A single
 * shared instance, built lazily through a holder class, encodes the caller's token and builds a
 * protobuf request message. It joins the configured ad slot id, the slot and the ad info into one
 * ad-slot entry and sends the request to a URL built from the configured host. The request's
 * success and error listeners route the outcome to static helpers, which log or unwrap it and then
 * call the caller's NetCallback.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.utils.TokenEncoder;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

public final class BiddingRequester extends BaseNetController {
    /**
     * The nested holder class defers creating the instance until getInstance first reads it, and
     * the JVM's class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final BiddingRequester instance = new BiddingRequester();
    }

    public static BiddingRequester getInstance() {
        long startTime = System.currentTimeMillis();
        BiddingRequester instance = SingletonHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private BiddingRequester() {
        // The controller is bound to the context held by AdConfigManager, so that context must be
        // set before the first getInstance call.
        super(AdConfigManager.getContext());
    }

    /**
     * The callback receives the decoded Resp on success or the error message on failure; nothing
     * is returned here, because the result arrives asynchronously through the listeners.
     */
    public final void requestBidding(String token, String adSlot, String adInfo, NetCallback<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The default Resp instance tells the request which protobuf type to parse the reply into.
        // setMethod(1) matches Volley's POST code.
        ProtobufRequest request = (ProtobufRequest) ProtobufRequest.newBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(CSJS2SBiddingBean.Req.newBuilder().setToken(TokenEncoder.encode(token))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdConfigManager.getAdsLotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo).build())
                .setUrl(NetUrlUtils.getUrl(NetUrlUtils.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).setMethod(1)
                .setSuccessListener((Response.Listener<CSJS2SBiddingBean.Resp>) response -> deliverResponse(callback, response))
                .setErrorListener((Response.ErrorListener) error -> deliverError(callback, error))
                .build();
        // The request is only dispatched here; building it alone sends nothing.
        request.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The full response is printed as JSON to the info log before it is handed on, so every reply
     * is visible in logs.
     */
    private static void deliverResponse(NetCallback callback, CSJS2SBiddingBean.Resp response) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
        callback.onSuccess(response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void deliverError(NetCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Only the error's message text reaches the callback, so any status code or network
        // response held by the VolleyError is dropped at this point.
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
