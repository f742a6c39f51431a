/*
 * Builds a protobuf bid request from app, screen, network and device data, sends it, and hands
 * either the parsed Resp or the error message to the caller's NetCallback. BidRequester is a
 * lazily created singleton built with the context that AdConfigManager.getContext returns at first
 * use. On each call, requestBid maps the network type to an integer code and builds the nested
 * Ext, App, Imp, Geo and Device messages, then the Req. It sends that Req with success and error
 * listeners that forward to onBidSuccess and onBidError.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetHelper;
import com.telmeno.core.base.utils.StringUtil;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

public final class BidRequester extends BaseNetClient {

    /**
     * InstanceHolder loads on the first call, so the instance is created once and lazily, with JVM
     * class initialisation making that thread safe.
     */
    public static BidRequester getInstance() {
        return InstanceHolder.instance;
    }

    private BidRequester() {
        super(AdConfigManager.getContext());
    }

    public final void requestBid(String appId, String codeId, String token, final NetCallback<GDTS2SBiddingBean.Resp> callback) {
        final int networkType;
        // Connection codes are ethernet 1, Wi-Fi 2, 2G 4, 3G 5 and 4G 6. Any other type gives 0,
        // and 3 is never produced.
        NetworkUtils.NetworkType networkType1 = NetworkUtils.getNetworkType();
        if (networkType1 == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            networkType = 1;
        } else if (networkType1 == NetworkUtils.NetworkType.NETWORK_WIFI) {
            networkType = 2;
        } else if (networkType1 == NetworkUtils.NetworkType.NETWORK_2G) {
            networkType = 4;
        } else if (networkType1 == NetworkUtils.NetworkType.NETWORK_3G) {
            networkType = 5;
        } else if (networkType1 == NetworkUtils.NetworkType.NETWORK_4G) {
            networkType = 6;
        } else {
            networkType = 0;
        }
        // Nullable inputs go through StringUtil.notNull because protobuf builder setters throw on
        // null. The token is sent as the buyer id.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtil.notNull(token))
                .build();


        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtil.notNull(appId))
                .setBundle(StringUtil.notNull(AppUtils.getAppPackageName()))
                .setName(StringUtil.notNull(AppUtils.getAppName()))
                .build();

        // The video slot uses the app screen size. The device below pairs the full screen height
        // from getScreenHeight with the app screen width.
        GDTS2SBiddingBean.Video video = GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth()).build();
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtil.notNull(codeId))
                .setVideo(video).build();

        GDTS2SBiddingBean.Geo geo = GDTS2SBiddingBean.Geo.newBuilder()
                .setCountry(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).build();

        GDTS2SBiddingBean.DeviceExt deviceExt = GDTS2SBiddingBean.DeviceExt.newBuilder()
                .setOaid(StringUtil.notNull(AdConfigManager.getParams().getOaid()))
                .setAndroidId(StringUtil.notNull(NetHelper.getAndroidId(AdConfigManager.getContext())))
                .build();

        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtil.notNull(DeviceInfo.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(networkType)
                .setIfa(StringUtil.notNull(DeviceInfo.getImei(AdConfigManager.getContext())))
                .setMake(StringUtil.notNull(Build.MANUFACTURER))
                .setModel(StringUtil.notNull(Build.MODEL))
                .setOsv(StringUtil.notNull(Build.VERSION.RELEASE))
                .setOs(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(geo)
                .setExt(deviceExt)
                .build();

        // Exactly one impression is added, so each request covers the single tag id passed in as
        // codeId.
        GDTS2SBiddingBean.Req request = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device)
                .build();
        // Resp.getDefaultInstance() names the expected reply type. Method code 1 is Volley's POST.
        ProtobufRequest requestEx = (ProtobufRequest) ProtobufRequest.newBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(request)
                .setUrl(NetHelper.buildUrl(NetHelper.getHost(),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((Response.Listener<GDTS2SBiddingBean.Resp>) response -> onBidSuccess(callback, response))
                .setErrorListener((Response.ErrorListener) error -> onBidError(callback, error))
                .build2();
        // The result reaches the callback only through the two listeners set above.
        requestEx.send();
    }

    /**
     * Logs the response rendered as text by JsonFormat before passing the same object on.
     */
    private static void onBidSuccess(NetCallback callback, GDTS2SBiddingBean.Resp response) {
        LogUtils2.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
        callback.onSuccess(response);
    }

    /**
     * Only the error's message reaches the caller, and Throwable.getMessage can return null.
     */
    private static void onBidError(NetCallback callback, VolleyError error) {
        callback.onFail(error.getMessage());
    }

    @Override
    protected String getFunName() {
        return null;
    }

    private static class InstanceHolder {
        private static final BidRequester instance = new BidRequester();
    }
}
