/*
 * Runs the Alipay sign-in and reports the outcome to an AlipayAuthCallback. It fetches encrypted
 * authorization parameters from the server, decrypts them, opens the Alipay SDK authorization with
 * AuthTask.authV2 and maps the parsed outcome onto the callback. startLogin issues the request
 * through AccountRequests, and the request's success handler, handleAuthResponse, does the
 * decrypting, the SDK call and the parsing through AlipayAuthResult. Volley errors and exceptions
 * thrown while issuing the request become failures. Every notify helper drops the outcome silently
 * when the callback is null.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.utils.CipherUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 调用支付宝授权相关方法，获取 authCode 等信息
 */
public class AlipayLogin {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * handleAuthResponse matches SUCCESS_STATUS, PENDING_STATUS and CANCEL_STATUS against
     * resultStatus, and matches SUCCESS_RESULT and FAILED_STATUS against resultCode.
     */
    private static final String SUCCESS_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PENDING_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CANCEL_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SUCCESS_RESULT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FAILED_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_INFO_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * 调用支付宝获取授权信息
     *
     * @param activity 当前 Activity
     * @param alipayAuthCallback 授权回调
     */
    public static void startLogin(final Activity activity, final AlipayAuthCallback alipayAuthCallback) {
        // The catch covers only exceptions thrown while the request is being issued. Later
        // outcomes arrive through the two lambdas.
        try {
            AccountRequests.getInstance().fetchDefault(
                response -> handleAuthResponse(alipayAuthCallback, activity, response),
                error -> AlipayLogin.notifyError(alipayAuthCallback, error)
            );
        } catch (Exception e) {
            e.printStackTrace();
            AlipayLogin.notifyFailure(alipayAuthCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Each branch below ends in exactly one notify call, so the callback hears once per response
     * unless a step throws. A missing result object and an empty authInfo string each fail with
     * their own decoded reason before the SDK is touched.
     */
    private static void handleAuthResponse(AlipayAuthCallback alipayAuthCallback, Activity activity, JSONObject response) {
        JSONObject jsonResult = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonResult == null) {
            AlipayLogin.notifyFailure(alipayAuthCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String authInfo = jsonResult.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        jsonResult.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(authInfo)) {
            AlipayLogin.notifyFailure(alipayAuthCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 解密服务端下发的授权参数
        byte[] infoTo = CipherUtils.decrypt(Base64.decode(authInfo, Base64.DEFAULT));
        // The server value is Base64-decoded with DEFAULT flags, decrypted by CipherUtils, and
        // read as UTF-8. The resulting text is passed unchanged to authV2 as its authorization
        // info string.
        String sourcesText = new String(infoTo, StandardCharsets.UTF_8);

        // 调起支付宝授权
        Map<String, String> result2 = new AuthTask(activity).authV2(sourcesText, true);
        // Passing true makes AlipayAuthResult trim the decoded markers from userId, authCode, memo
        // and resultCode.
        AlipayAuthResult msg = new AlipayAuthResult(result2, true);
        String resultStatus = msg.getResultStatus();
        // resultStatus 与 resultCode 均为成功值时代表授权成功
        if (TextUtils.equals(resultStatus, SUCCESS_STATUS) && TextUtils.equals(msg.getResultCode(), SUCCESS_RESULT)) {
            // Even a successful authorization is reported as a failure unless both userId and
            // authCode are non-empty, because AlipayAuthBean is built from exactly these two
            // values.
            if (!TextUtils.isEmpty(msg.getUserId()) && !TextUtils.isEmpty(msg.getAuthCode())) {
                notifySuccess(alipayAuthCallback, new AlipayAuthBean(msg.getUserId(), msg.getAuthCode()));
            } else {
                // 缺少 userId 或 authCode
                LogUtils.log(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AlipayLogin.notifyFailure(alipayAuthCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (TextUtils.equals(resultStatus, PENDING_STATUS)) {
            // Only the pending status reaches onCancel; the cancel status below goes to onFailure
            // with its own decoded reason.
            AlipayLogin.notifyCancel(alipayAuthCallback);
        } else if (TextUtils.equals(resultStatus, CANCEL_STATUS)) {
            AlipayLogin.notifyFailure(alipayAuthCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(msg.getResultCode(), FAILED_STATUS)) {
            AlipayLogin.notifyFailure(alipayAuthCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // 其他状态值则为授权失败
            AlipayLogin.notifyFailure(alipayAuthCallback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifyError(AlipayAuthCallback alipayAuthCallback, VolleyError error) {
        // The Volley error's message becomes the failure reason as it is.
        AlipayLogin.notifyFailure(alipayAuthCallback, error.getMessage());
    }

    private static void notifySuccess(AlipayAuthCallback alipayAuthCallback, AlipayAuthBean data) {
        if (alipayAuthCallback != null) {
            alipayAuthCallback.onSuccess(data);
        }
    }

    private static void notifyCancel(AlipayAuthCallback alipayAuthCallback) {
        if (alipayAuthCallback != null) {
            alipayAuthCallback.onCancel();
        }
    }

    private static void notifyFailure(AlipayAuthCallback alipayAuthCallback, String reason) {
        if (alipayAuthCallback != null) {
            alipayAuthCallback.onFailure(reason);
        }
    }
}
