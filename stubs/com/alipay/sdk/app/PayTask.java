// Stand-in for the Alipay SDK PayTask (com.alipay.sdk.app): Alipay payment is not rebuilt, so a payment answers unpaid; not the real library.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * payV2 answers an empty result (no resultStatus): nothing was paid. Only a test may give another answer, through
 * {@link #setTestResult(Map)}; main code never calls it.
 */
public class PayTask {
    private static Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Answers at once with a fresh map, unlike the real payV2, which blocks until Alipay
        // returns its result.
        return testResult == null ? new HashMap<String, String>() : new HashMap<>(testResult);
    }

    /** Test hook only: the map payV2 answers with. Defaults to null (unpaid). */
    public static void setTestResult(Map<String, String> result) {
        testResult = result;
    }
}
