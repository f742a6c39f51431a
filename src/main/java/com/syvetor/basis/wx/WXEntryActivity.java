/*
 * Handles each WeChat Intent as it arrives, whether it starts the activity or reaches it again
 * through onNewIntent, and finishes right after, so the activity shows nothing. handleIntent calls
 * back into onReq or onResp before finish runs. Only pay answers are acted on; other answers are
 * logged with their type and code, and requests are ignored.
 */
package com.syvetor.basis.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.WxPayHelper;

/**
 * The activity WeChat answers to (the app's {@code wxapi} entries extend it): it reads the answer the Intent carries
 * and hands it on, then closes. A pay answer goes to the payment in progress ({@link WxPayManager}'s callback, set by
 * {@link WxPayHelper#payWithWx}) and is posted as a {@code PayResultEvent}; the sign-in answer belongs to the Umeng
 * sign-in that {@code WechatAuth} started, which answers its own listener.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWxIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the Intent that is being handled.
        setIntent(intent);
        handleWxIntent(intent);
    }

    private void handleWxIntent(Intent intent) {
        // The API is built with a null app id; finish runs even when the Intent held no answer.
        if (!WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this)) {
            Log.w(TAG, "no WeChat answer in the intent");
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == PayResp.COMMAND_PAY_BY_WX) {
            onPayResp(resp);
        } else {
            Log.i(TAG, "WeChat answer of type " + resp.getType() + ": " + resp.errCode);
        }
    }

    /** Hands a pay answer to the waiting payment and posts it. */
    protected void onPayResp(BaseResp resp) {
        Pair<Integer, String> result = WxPayHelper.parseResponse(resp);
        // The callback is taken and cleared before it runs, so a repeated answer cannot reach the
        // same payment twice; the result is posted even when no payment was waiting.
        WxPayCallback callback = WxPayManager.getInstance().getCallback();
        WxPayManager.getInstance().setCallback(null);
        if (callback != null) {
            callback.onResult(result);
        }
        WxPayHelper.postPayResult(result.first, result.second);
    }
}
