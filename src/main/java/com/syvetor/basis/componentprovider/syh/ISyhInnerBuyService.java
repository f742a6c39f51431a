/*
 * Contract for buying a commodity with one of two payment ways, picked by an int constant. Results
 * come back as raw JSON through two separate callbacks.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ResultCallback4;

/** Membership purchase: orders a commodity and pays for it with the chosen way. */
public interface ISyhInnerBuyService {
    int PAY_MODE_WECHAT = 1;
    int PAY_MODE_ALIPAY = 2;

    /**
     * Source-retention IntDef: only lint checks it, so any int still compiles and nothing checks
     * it at runtime.
     */
    @IntDef({PAY_MODE_WECHAT, PAY_MODE_ALIPAY})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    /**
     * Pays for the request; {@code onSuccess} gets the server's order answer, {@code onFailure} the error answer
     * (or null).
     */
    void pay(Activity activity, PayRequest request, @PayMode int payMode,
             ResultCallback4<JSONObject> onSuccess, ResultCallback4<JSONObject> onFailure);

    /** What is bought: a commodity id and a count. */
    class PayRequest {
        private String commodityId;
        private int count;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
