/*
 * Builds a bid request from a placement id, app metadata and device identifiers. It serializes the
 * request to JSON with fastjson, POSTs it through NetRequest to a URL under
 * NetUrlUtils.getBaseHost(), and reports the result through the caller's NetCallback. requestBid
 * returns before the reply arrives. Later, onBidSuccess parses the reply into BidResponse2, or
 * onBidError passes on the error message. One instance, bound to the application context from
 * AdConfigManager, serves all calls.
 */
package unnamed;

import com.syvetor.basis.utils.HashUtils;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竞价请求的网络客户端
 */
public final class BidClient extends BaseNetController {

    /**
     * The holder class is initialized on the first call, so the constructor and its
     * AdConfigManager.getApplication() lookup run then. JVM class initialization guarantees this
     * happens once, even under concurrent first calls.
     */
    public static BidClient getInstance() {
        long l = System.currentTimeMillis();
        BidClient cl = InstanceHolder.INSTANCE;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133271L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cl;
    }

    private static class InstanceHolder {
        private static final BidClient INSTANCE = new BidClient();
    }

    /**
     * Private so the holder is the only creator; the application must already be available from
     * AdConfigManager when getInstance is first called.
     */
    private BidClient() {
        super(AdConfigManager.getApplication());
    }

    /**
     * 发起竞价请求。
     *
     * @param appId       媒体id
     * @param adSlotId    广告位id
     * @param sdkToken    广告sdkToken
     * @param bidCallback 响应回调
     */
    public final void requestBid(String appId, String adSlotId, String sdkToken, final NetCallback<BidResponse2> bidCallback) {
        long l = System.currentTimeMillis();
        // Fields not assigned below stay null or 0, such as request id, auction type, test flag,
        // ip and geo. Null fields are omitted by fastjson's default serialization, while int
        // fields are written as 0.
        BidRequest2 bidRequest = new BidRequest2();

        BidRequest2.Impression impression = new BidRequest2.Impression();
        impression.placementId = adSlotId;
        impression.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.displayManagerVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Each request carries exactly one impression, for the given slot.
        List<BidRequest2.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        bidRequest.impressions = impressions;

        //填充应用信息
        BidRequest2.App app = new BidRequest2.App();
        app.id = appId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        bidRequest.app = app;

        //获取设备信息
        BidRequest2.Device device = new BidRequest2.Device();
        device.userAgent = DeviceInfo.getUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        //屏幕宽高
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        //设置mccmnc
        String simOpType = PhoneUtils.getSimOperatorByMnc();
        if (simOpType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (simOpType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (simOpType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Network types map to codes as follows: ethernet 101, wifi 100, 2G 2, 3G 3, 4G 4. Every
        // other type, including no connection, is sent as 0.
        NetworkUtils.NetworkType nt = NetworkUtils.getNetworkType();
        if (nt == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (nt == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (nt == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (nt == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (nt == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        //获取IMEI
        device.imei = DeviceInfo.getImei(AdConfigManager.getApplication());
        //获取IMEI的MD5
        device.imeiMd5 = HashUtils.hashString(device.imei);
        //获取OAID
        device.oaid = AdConfigManager.getParams().getOaid();
        device.oaidMd5 = HashUtils.hashString(device.oaid);
        //获取dpid
        device.dpid = DeviceInfo.getDpid(AdConfigManager.getApplication());
        device.dpidMd5 = HashUtils.hashString(device.dpid);

        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();

        bidRequest.device = device;
        bidRequest.sdkToken = sdkToken;

        String url = NetUrlUtils.buildUrl(NetUrlUtils.getBaseHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // fastjson writes the request using its @JSONField wire names, and org.json then
            // reparses that text into the JSONObject that NetRequest.json accepts. If this throws
            // JSONException, no request is sent and bidCallback is never called.
            JSONObject params = new JSONObject(JSON.toJSONString(bidRequest));
            // 1 表示 POST 请求
            ((NetRequest) NetRequest.requestBuilder(mContext).url(url).json(params).method(1).success(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    onBidSuccess(bidCallback, response);
                }
            }).fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onBidError(bidCallback, error);
                }
            }).build()).request();
        } catch (JSONException ignored) {

        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133271L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback is a raw NetCallback, so the parsed BidResponse2 is passed to onSuccess without
     * a generic type check.
     */
    private static void onBidSuccess(NetCallback bidCallback, JSONObject response) {
        long l = System.currentTimeMillis();
        BidResponse2 bidResponse = JSON.parseObject(response.toString(), BidResponse2.class);
        bidCallback.onSuccess(bidResponse);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133271L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onBidError(NetCallback bidCallback, VolleyError error) {
        long l = System.currentTimeMillis();
        // A VolleyError created without a message, such as some timeouts, gives null here, so
        // onFail can receive null.
        bidCallback.onFail(error.getMessage());
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133271L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getFunName() {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133271L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
