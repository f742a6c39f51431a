/*
 * Runs a purchase in two steps. pay() queues an encrypted order request to the server, and the
 * server's answer goes to payOrder(), which hands the order to the chosen pay SDK. Results come
 * back on the main thread. The service is one lazily made instance bound to the application
 * context. Every failure path passes null to onFailure, so that callback never receives error
 * details.
 */
package com.syvetor.basis.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.ContextHolder;

import org.json.JSONObject;

import java.util.Map;

import unnamed.MainThreadUtils;
import unnamed.ResultCallback4;
import unnamed.WxPayHelper;
import unnamed.WxPayRequest;

/**
 * Membership purchase: asks the app's server for the order of the commodity, then pays the order with WeChat
 * ({@link WxPayHelper#payWithWx}, whose answer comes back through the WeChat pay entry) or Alipay ({@link PayTask}).
 * A paid order reaches {@code onSuccess} with the server's order answer (whether membership was granted is then the
 * server's to say); a failed order request or an unpaid payment reaches {@code onFailure}.
 */
public class InnerBuyService extends BaseNetController implements ISyhInnerBuyService {
    /** Alipay's result status of a paid order, and the key it comes under (Alipay SDK's documented answer). */
    private static final String ALIPAY_STATUS_KEY = "resultStatus";
    private static final String ALIPAY_PAID = "9000";
    /** Field of the order answer that carries Alipay's order string. */
    private static final String ALIPAY_ORDER_INFO = "orderInfo";

    /**
     * volatile lets a thread that reads a non-null instance in getInstance also see the finished
     * construction of that instance.
     */
    private static volatile InnerBuyService instance;

    private InnerBuyService() {
        super(ContextHolder.getContext());
    }

    public static InnerBuyService getInstance() {
        if (instance == null) {
            synchronized (InnerBuyService.class) {
                if (instance == null) {
                    instance = new InnerBuyService();
                }
            }
        }
        return instance;
    }

    @Override
    public void pay(Activity activity, PayRequest request, @PayMode int payMode,
                    ResultCallback4<JSONObject> onSuccess, ResultCallback4<JSONObject> onFailure) {
        try {
            // The base parameters come from HostResolver, and commodity, count and pay mode are
            // added on top. Any exception while building or queueing the request ends in onFailure
            // at once, on the calling thread.
            JSONObject params = HostResolver.createParams(context);
            params.put("commodityId", request.getCommodityId());
            params.put("count", request.getCount());
            params.put("payMode", payMode);
            // The response listener passes the server's order answer to payOrder; a network error
            // reaches onFailure with null.
            ApiRequest order = new ApiRequest(getBaseUrl(), HostResolver.buildBody(params, AppUtils3.getEnvironment()),
                    answer -> payOrder(activity, payMode, answer, onSuccess, onFailure),
                    error -> onFailure.onResult(null));
            order.setEncrypted(true);
            requestQueue.add(order);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure.onResult(null);
        }
    }

    /** Pays the order the server answered with the chosen way. */
    void payOrder(Activity activity, int payMode, JSONObject order,
                  ResultCallback4<JSONObject> onSuccess, ResultCallback4<JSONObject> onFailure) {
        // For WeChat, fastjson maps the whole order answer field by field onto WxPayRequest. A
        // first value of 0 in the result pair counts as paid, and any other code fails.
        if (payMode == PAY_MODE_WECHAT) {
            WxPayRequest wxPayRequest = JSON.parseObject(order.toString(), WxPayRequest.class);
            WxPayHelper.payWithWx(activity, wxPayRequest, result -> {
                if (result.first == 0) {
                    onSuccess.onResult(order);
                } else {
                    onFailure.onResult(null);
                }
            });
            return;
        }
        // Alipay's payV2 blocks until the payment ends, so it runs off the main thread
        MainThreadUtils.runOnBackgroundThread(() -> {
            // The order string is read from the orderInfo field; optString gives an empty string
            // when that field is missing.
            Map<String, String> result = new PayTask(activity).payV2(order.optString(ALIPAY_ORDER_INFO), true);
            // Only a non-null result whose status equals the paid code counts, so a cancelled or
            // failed payment goes to onFailure.
            boolean paid = result != null && ALIPAY_PAID.equals(result.get(ALIPAY_STATUS_KEY));
            // The outcome is posted back to the main thread, so callers may touch the UI from
            // either callback.
            MainThreadUtils.runOnMainThread(() -> {
                if (paid) {
                    onSuccess.onResult(order);
                } else {
                    onFailure.onResult(null);
                }
            });
        });
    }
}
