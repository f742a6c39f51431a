// Stand-in for WeChat OpenSDK WXAPIFactory (com.tencent.mm.opensdk.openapi): WeChat Pay is not rebuilt, so every pay request answers unpaid; not the real library.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * The IWXAPI made here reports a WeChat new enough to pay (the level callers check for), but sendReq
 * answers false: the pay request is not sent and nothing is paid. Only a test may change that, through
 * {@link #setTestPayRequestsSent(boolean)}; main code never calls it.
 */
public final class WXAPIFactory {
    private static final int PAY_SUPPORTED_API = 570425345;

    private static boolean testPayRequestsSent;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return PAY_SUPPORTED_API;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return testPayRequestsSent;
            }
        };
    }

    /** Test hook only: true makes sendReq report the pay request as sent. Defaults to false (unpaid). */
    public static void setTestPayRequestsSent(boolean sent) {
        testPayRequestsSent = sent;
    }
}
