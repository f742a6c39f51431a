/*
 * Receives a WeChat payment outcome as a pair, and InnerBuyService treats a first value of 0 as
 * paid.
 */
package com.syvetor.basis.pay.wxpay;

import android.util.Pair;

/** Result of a WeChat payment: a status code and a message. */
public interface WxPayCallback {
    void onResult(Pair<Integer, String> result);
}
