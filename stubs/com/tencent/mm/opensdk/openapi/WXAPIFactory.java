// Stand-in for WeChat OpenSDK WXAPIFactory (com.tencent.mm.opensdk.openapi): WeChat Pay is not rebuilt, so every pay request answers unpaid; not the real library.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * The IWXAPI made here reports a WeChat new enough to pay (the level callers check for), but sendReq
 * answers false: the pay request is not sent and nothing is paid. Only a test may change that, through
 * {@link #setTestPayRequestsSent(boolean)}; main code never calls it. handleIntent reads back an answer that an
 * Intent carries (the fields {@link BaseResp#toBundle(Bundle)} writes), as WeChat's answer reaches the entry
 * activities: a pay answer as a PayResp, any other type as a plain BaseResp of that type.
 */
public final class WXAPIFactory {
    private static final int PAY_SUPPORTED_API = 570425345;

    private static boolean testPayRequestsSent;

    private WXAPIFactory() {
    }

    /**
     * appId and checkSignature are ignored here; the real factory keeps them to register the app
     * and to verify WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                // A fixed level here; the real IWXAPI reads it from the installed WeChat and gives
                // 0 when none is installed.
                return PAY_SUPPORTED_API;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return testPayRequestsSent;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey("_wxapi_command_type") || handler == null) {
                    return false;
                }
                final int type = extras.getInt("_wxapi_command_type");
                BaseResp resp = type == PayResp.COMMAND_PAY_BY_WX ? new PayResp() : new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** Test hook only: true makes sendReq report the pay request as sent. Defaults to false (unpaid). */
    public static void setTestPayRequestsSent(boolean sent) {
        testPayRequestsSent = sent;
    }
}
