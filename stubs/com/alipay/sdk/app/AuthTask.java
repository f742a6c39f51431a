// Stand-in for the Alipay SDK AuthTask (com.alipay.sdk.app): Alipay sign-in is not rebuilt, so authorisation answers not signed in; not the real library.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * authV2 answers null (no authorisation result): the caller reads no status and reports a failure through its
 * callback. Only a test may give another answer, through {@link #setTestResult(Map)}; main code never calls it.
 */
public class AuthTask {
    private static Map<String, String> testResult;

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // Answers at once with a copy, unlike the real authV2, which blocks until Alipay returns
        // its result.
        return testResult == null ? null : new HashMap<>(testResult);
    }

    /** Test hook only: the map authV2 answers with. Defaults to null (not signed in). */
    public static void setTestResult(Map<String, String> result) {
        testResult = result;
    }
}
