/*
 * Sends coin and withdrawal requests for the CoinService interface through an EncryptedApiClient
 * and a WithdrawNetController, both built from the application context. Each public entry point
 * wraps its work in runAfterLogin, so the request lambda runs only after a user id exists or a
 * login attempt has finished. Responses are either parsed with fastjson into beans or passed on as
 * raw org.json values. Both outcomes go to the main thread through notifySuccess and notifyError,
 * which skip null listeners. Withdrawals also check for a bound WeChat or Alipay account and, when
 * there is none, start an authorize flow whose result either continues the request or reports an
 * error.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinRepository implements CoinService {
    /**
     * Client for the coin endpoints (configs, coin operations, task rewards, user coin info, coin
     * records); created once per instance in the constructor.
     */
    private final EncryptedApiClient coinApi;
    /**
     * Client for the withdrawal endpoints; fetchCoinHistory and fetchCoinTasks also read their
     * lists through it.
     */
    private final WithdrawNetController withdrawApi;

    /**
     * Lazy holder: INSTANCE is built on the first getInstance call, and class initialization runs
     * once, so concurrent first calls share one object.
     */
    private static class SingletonHolder {
        private static final CoinRepository INSTANCE = new CoinRepository();
    }

    public static CoinRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The constructor is public, so extra instances can be created; each one builds its own pair
     * of network clients from the application context.
     */
    public CoinRepository() {
        coinApi = new EncryptedApiClient(AdConfigManager.getApplication());
        withdrawApi = new WithdrawNetController(AdConfigManager.getApplication());
    }

    /**
     * Runs rb at once when the user service reports a WeChat user with a non-null id; otherwise it
     * starts loginByAdHead and defers rb to that callback. When no IUserService is registered, rb
     * is not run and the caller's listeners are never called.
     */
    private void runAfterLogin(Runnable rb) {
        IUserService s = ServiceManager.getService(IUserService.class);
        if(s != null) {
            WxUserLoginResult result = s.getWxUserInfo();
            if(result != null && result.getUserId() != null) {
                rb.run();
            } else {
                // Both the success and the failure callback run rb, so the request is still sent
                // after a failed login and the server's reply decides the outcome.
                s.loginByAdHead((result2) -> runOnLoginSuccess(rb, result2), (err) -> runOnLoginFailure(rb, err));
            }
        }
    }

    /**
     * The login error is ignored; only the deferred request matters here.
     */
    private static void runOnLoginFailure(Runnable rb, VolleyError err) {
        rb.run();
    }

    /**
     * The login result is ignored; the request reads user state itself.
     */
    private static void runOnLoginSuccess(Runnable rb, WxUserLoginResult result2) {
        rb.run();
    }

    /**
     * The private overload takes (error listener, listener), while the public one takes (listener,
     * error listener); that argument order is the only thing telling the two apart.
     */
    private void fetchCoinConfigs(CallBackErrorListener el, CallBackListener<List<CoinConfig>> listener) {
        coinApi.sendEmptyRequest(response -> this.handleConfigListResponse(response, el, listener),
                error -> this.notifyError(error, el));
    }

    /**
     * Reads one string field of the response and parses it as a JSON array of CoinConfig, then
     * hands the list to the main thread.
     */
    private void handleConfigListResponse(JSONObject reqParams, CallBackErrorListener el, CallBackListener<List<CoinConfig>> listener) {
        String values = reqParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<CoinConfig> configs = JSON.parseArray(values, CoinConfig.class);
        this.notifySuccess(configs, el, listener);
    }

    @Override
    public void fetchCoinConfigs(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener el) {
        runAfterLogin(() -> {
            fetchCoinConfigs(el, listener);
        });
    }

    /**
     * Sends the scene id as the only parameter; the reply goes through handleConfigResponse.
     */
    private void fetchCoinConfigById(String id, CallBackErrorListener el, CallBackListener<CoinConfig> listener) {
        coinApi.sendStringRequest(id, response -> this.handleConfigResponse(response, el, listener),
                error -> this.notifyError(error, el));
    }

    /**
     * Same pattern as the list handler, except the field is parsed as a single CoinConfig object.
     */
    private void handleConfigResponse(JSONObject reqParams, CallBackErrorListener el, CallBackListener<CoinConfig> listener) {
        String values = reqParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CoinConfig config = JSON.parseObject(values, CoinConfig.class);
        this.notifySuccess(config, el, listener);
    }

    @Override
    public void fetchCoinConfig(String sceneId, CallBackListener<CoinConfig> listener, CallBackErrorListener el) {
        runAfterLogin(() -> {
            fetchCoinConfigById(sceneId, el, listener);
        });
    }

    /**
     * Chooses between the plain and the ad-enriched coin request by whether cached ad statistics
     * exist for adIdentify.
     */
    @Override
    public void operateCoinsWithRemark(String coinSource, int operateType, Double times, String adIdentify,
                                       CallBackListener<OperateCoinInfo> listener, CallBackErrorListener el) {
        // The lookup runs before the null check on adIdentify, so getStatisticsBean receives the
        // raw value, null included.
        StatisticsAdBean adInfo = AdCacheManager.getInstance().getStatisticsBean(adIdentify);
        if(adIdentify == null || adInfo == null) {
            runAfterLogin(() -> {
                requestOperateCoin(coinSource, operateType, times, el, listener);
            });
        } else {
            // The ad fields are copied into locals now rather than inside the lambda, so the
            // request carries the values cached at call time even if login finishes later.
            String str = adInfo.getPlacementId();
            String adType = String.valueOf(adInfo.getAdPositionType());
            double ecpm = adInfo.getTrueEcpm();
            String advertiserId = adInfo.getSourceId();
            String adPositionId = adInfo.getAdPosId();
            runAfterLogin(() -> {
                requestOperateCoinWithAd(coinSource, operateType, times, adIdentify, ecpm, str, adType, advertiserId, adPositionId, el, listener);
            });

        }
    }

    /**
     * Basic coin operation with no ad context; both outcomes go through the shared notify helpers.
     */
    private void requestOperateCoin(String coinSource, int operateType, Double times, CallBackErrorListener el, CallBackListener<OperateCoinInfo> listener) {
        coinApi.sendEncryptedPayload(coinSource, operateType, times,
                response -> onOperateCoinSuccess(el, listener, response),
                error -> onOperateCoinFailure(el, error)
        );
    }

    /**
     * Parses one string field into OperateCoinInfo, then overwrites actualCoin from a nested
     * object when that object exists. For example, if the nested object is present but lacks the
     * inner key, actualCoin becomes -1; if the nested object is absent, the parsed value stays.
     */
    private void onOperateCoinSuccess(CallBackErrorListener el, CallBackListener<OperateCoinInfo> listener, JSONObject response) {
        String data = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        OperateCoinInfo info = JSON.parseObject(
                data,
                OperateCoinInfo.class
        );
        // optJSONObject returns null when the key is missing or not an object, which is what the
        // null check below relies on.
        JSONObject json = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(json != null) {
            info.setActualCoin(json.optDouble(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    -1));
        }
        this.notifySuccess(info, el, listener);
    }

    private void onOperateCoinFailure(CallBackErrorListener el, VolleyError error) {
        this.notifyError(error, el);
    }

    /**
     * Package-private, unlike the other request helpers, and it sends the placement, ecpm, ad
     * type, source and position ids along with the coin fields.
     */
    void requestOperateCoinWithAd(String coinSource, int operateType, Double times, String adIdentify, double ecpm, String str, String adType, String advertiserId, String adPositionId, CallBackErrorListener el, CallBackListener<OperateCoinInfo> listener) {
        coinApi.sendEncryptedDetailed(coinSource, operateType, times,
                adIdentify, ecpm, str, adType, advertiserId, adPositionId,
                response -> onOperateCoinWithAdSuccess(el, listener, response),
                error -> onOperateCoinWithAdFailure(el, error)
        );
    }

    /**
     * Same parsing as onOperateCoinSuccess: the bean comes from a string field, and actualCoin is
     * replaced from a nested object, defaulting to -1 when the inner key is missing.
     */
    private void onOperateCoinWithAdSuccess(CallBackErrorListener el, CallBackListener<OperateCoinInfo> listener, JSONObject response) {
        String data = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        OperateCoinInfo info = JSON.parseObject(
                data,
                OperateCoinInfo.class
        );
        JSONObject json = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(json != null) {
            info.setActualCoin(json.optDouble(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        this.notifySuccess(info, el, listener);
    }

    private void onOperateCoinWithAdFailure(CallBackErrorListener el, VolleyError error) {
        this.notifyError(error, el);
    }

    /**
     * Used by operateCoins; it calls sendEncryptedBasic rather than sendEncryptedPayload, which
     * operateCoinsWithRemark uses.
     */
    private void requestOperateCoinAsync(String coinSource, int operateType,
                  Double times, CallBackErrorListener el, CallBackListener<OperateCoinInfo> listener) {
        coinApi.sendEncryptedBasic(coinSource, operateType, times,
                response -> onOperateCoinAsyncSuccess(el, listener, response),
                error -> onOperateCoinAsyncFailure(el, error));
    }

    @Override
    public void operateCoins(String coinSource, int operateType, Double times, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener el) {
        runAfterLogin(() -> {
            requestOperateCoinAsync(coinSource, operateType, times, el, listener);
        });
    }

    /**
     * Parsing is identical to the other two coin-operation handlers, so a change to the response
     * shape must be made in all three.
     */
    private void onOperateCoinAsyncSuccess(CallBackErrorListener el, CallBackListener<OperateCoinInfo> listener,
                                           JSONObject response) {
        String data = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        OperateCoinInfo info = JSON.parseObject(
                data,
                OperateCoinInfo.class
        );
        JSONObject json = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(json != null) {
            info.setActualCoin(json.optDouble(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        this.notifySuccess(info, el, listener);
    }

    private void onOperateCoinAsyncFailure(CallBackErrorListener el, VolleyError error) {
        this.notifyError(error, el);
    }

    /**
     * The task id and progress go to the coin client; the reply is not parsed.
     */
    private void requestCoinStatus(String reqParams, int coinNum, CallBackErrorListener el, CallBackListener<JSONObject> listener) {
        coinApi.sendStringAndInt(reqParams, coinNum,
                response -> onCoinStatusSuccess(el, listener, response),
                error -> onCoinStatusFailure(el, error));
    }

    /**
     * The whole response object reaches the listener unchanged.
     */
    private void onCoinStatusSuccess(CallBackErrorListener el, CallBackListener<JSONObject> listener, JSONObject response) {
        this.notifySuccess(response, el, listener);
    }

    private void onCoinStatusFailure(CallBackErrorListener el, VolleyError error) {
        this.notifyError(error, el);
    }

    /**
     * Public entry for task rewards; the typed listener receives the raw JSONObject.
     */
    @Override
    public void requestTaskReward(String taskId, int progress, CallBackListener<JSONObject> listener,
              CallBackErrorListener el) {
        runAfterLogin(() -> {
            requestCoinStatus(taskId, progress, el, listener);
        });
    }

    /**
     * Private overload; again only the argument order separates it from the public method below.
     */
    private void fetchUserCoinInfo(String reqParams, CallBackErrorListener el,
                                   CallBackListener<UserCoinInfo> listener) {
        coinApi.sendPlainString(reqParams,
                response -> onUserCoinInfoSuccess(el, listener, response),
                error -> onUserCoinInfoFailure(el, error));
    }

    @Override
    public void fetchUserCoinInfo(String reqParams, CallBackListener<UserCoinInfo> listener,
              CallBackErrorListener el) {
        runAfterLogin(() -> {
            fetchUserCoinInfo(reqParams, el, listener);
        });
    }

    /**
     * Parses one string field of the response into UserCoinInfo before posting it to the main
     * thread.
     */
    private void onUserCoinInfoSuccess(CallBackErrorListener el, CallBackListener<UserCoinInfo> listener,
                                       JSONObject response) {
        String data = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserCoinInfo config = JSON.parseObject(
                data,
                UserCoinInfo.class
        );
        this.notifySuccess(config, el, listener);
    }

    private void onUserCoinInfoFailure(CallBackErrorListener el, VolleyError error) {
        this.notifyError(error, el);
    }

    /**
     * Sends the parameter string through sendStringAlt; the reply carries an array field.
     */
    private void requestCoinList(String reqParams, CallBackErrorListener el, CallBackListener<JSONArray> listener) {
        coinApi.sendStringAlt(reqParams,
                response -> onCoinListSuccess(el, listener, response),
                error -> onCoinListFailure(el, error));
    }

    @Override
    public void fetchCoinRecords(String reqParams, CallBackListener<JSONArray> listener,
              CallBackErrorListener el) {
        runAfterLogin(() -> {
            requestCoinList(reqParams, el, listener);
        });
    }

    /**
     * optJSONArray yields null when the field is missing or is not an array, so the listener can
     * receive null.
     */
    private void onCoinListSuccess(CallBackErrorListener el, CallBackListener<JSONArray> listener, JSONObject response) {
        JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.notifySuccess(array, el, listener);
    }

    private void onCoinListFailure(CallBackErrorListener el, VolleyError error) {
        this.notifyError(error, el);
    }

    /**
     * Asks the withdrawal client for its list with the given string; the array field of the reply
     * goes to the listener.
     */
    private void requestWithdrawList(String credentials, CallBackErrorListener el,
                                     CallBackListener<JSONArray> listener) {
        withdrawApi.getWithdrawList(credentials, response -> this.onWithdrawListSuccess(el, listener, response),
                error -> this.onWithdrawListFailure(el, error));
    }

    /**
     * The coin-history entry point is served by the withdrawal list endpoint, not by the coin
     * client.
     */
    @Override
    public void fetchCoinHistory(String reqParams, CallBackListener<JSONArray> listener,
                                 CallBackErrorListener el) {
        runAfterLogin(() -> {
            requestWithdrawList(reqParams, el, listener);
        });
    }

    /**
     * Same array extraction as onCoinListSuccess; a missing field gives the listener null.
     */
    private void onWithdrawListSuccess(CallBackErrorListener el, CallBackListener<JSONArray> listener, JSONObject response) {
        JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.notifySuccess(array, el, listener);
    }

    private void onWithdrawListFailure(CallBackErrorListener el, VolleyError error) {
        this.notifyError(error, el);
    }

    private void requestWithdrawRecords(String credentials, CallBackErrorListener el,
                                        CallBackListener<JSONArray> listener) {
        withdrawApi.getWithdrawRecords(credentials, response -> this.onWithdrawRecordsSuccess(el, listener, response),
                error -> this.onWithdrawRecordsFailure(el, error));
    }

    /**
     * The coin-tasks entry point is served by the withdrawal records endpoint.
     */
    @Override
    public void fetchCoinTasks(String reqParams, CallBackListener<JSONArray> listener,
                               CallBackErrorListener el) {
        runAfterLogin(() -> {
            requestWithdrawRecords(reqParams, el, listener);
        });
    }

    /**
     * Array extraction again; null reaches the listener when the field is absent.
     */
    private void onWithdrawRecordsSuccess(CallBackErrorListener el, CallBackListener<JSONArray> listener, JSONObject response) {
        JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.notifySuccess(array, el, listener);
    }

    private void onWithdrawRecordsFailure(CallBackErrorListener el, VolleyError error) {
        this.notifyError(error, el);
    }

    /**
     * Withdrawal that always goes through WeChat; the channel choice happens in
     * withdrawWithWxLogin after login.
     */
    @Override
    public void submitCoinRequest(String credentials, String extraInfo, CallBackListener<CommonResp> listener,
                                 CallBackErrorListener el) {
        runAfterLogin(() -> {
            withdrawWithWxLogin(credentials, extraInfo, listener, el);
        });
    }

        /**
         * When a WeChat account is already bound the request goes out directly; otherwise the
         * WeChat authorize flow runs first, and the request is sent only from its callback.
         */
        private void withdrawWithWxLogin(String num, String extraInfo, CallBackListener<CommonResp> listener,
                                         CallBackErrorListener el) {
            IUserService s = ServiceManager.getService(IUserService.class);
            boolean canWithdraw = s.hasBindWxInfo();
            if(canWithdraw ) {
                requestWxWithdraw(num, extraInfo, listener, el);
            } else {
                // Only onWxLoginAuthorizeResult drives the flow; the other two callbacks are left
                // empty.
                IWxCallback wxCb = new IWxCallback() {

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        // A non-null result with code 0 counts as authorized; any other code or a
                        // null result reports an error and sends no request.
                        if(wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            requestWxWithdraw(num, extraInfo, listener, el);
                        } else {
                            notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), el);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }
                };
                // The authorize call gets the application context, not an activity.
                AdConfigManager.callWxLoginAuthorize(AdConfigManager.getApplication(),wxCb);
            }
        }

        /**
         * Sends the amount and extra info to the WeChat withdraw endpoint on the withdrawal
         * client.
         */
        private void requestWxWithdraw(String reqParams,  String extraInfo,
                                       CallBackListener<CommonResp> listener, CallBackErrorListener el) {
            withdrawApi.wxWithdraw(reqParams, extraInfo,
                    response -> onWxWithdrawSuccess(el, listener, response),
                    error -> onWxWithdrawFailure(el, error));
        }

        /**
         * Wraps the server's code in a CommonResp with an empty message. optInt returns -2 when
         * the key is missing or not numeric, so a reply without a code reaches onSuccess as code
         * -2; callers must check the code, because success here only means the HTTP call
         * completed.
         */
        private void onWxWithdrawSuccess(CallBackErrorListener el, CallBackListener<CommonResp> listener, JSONObject response) {
            int errCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                -2);
            CommonResp resp = new CommonResp(errCode, "");

            notifySuccess(resp, el, listener);
        }

        private void onWxWithdrawFailure(CallBackErrorListener el, VolleyError error) {
            this.notifyError(error, el);
        }

    /**
     * Channel-selecting withdrawal; wayType picks WeChat (1) or Alipay (2) inside
     * withdrawWithLogin.
     */
    @Override
    public void requestCoinExchange(int wayType,  String num, String extraInfo, CallBackListener<CommonResp> listener, CallBackErrorListener el) {
        runAfterLogin(() -> {
            withdrawWithLogin(wayType, num, extraInfo, listener, el);
        });
    }

    /**
     * Any wayType other than 1 or 2 sends no request and calls neither listener.
     */
    private void withdrawWithLogin(int wayType, String num, String extraInfo, CallBackListener listener, CallBackErrorListener el) {
        IUserService s = ServiceManager.getService(IUserService.class);

        // WeChat path, the same as withdrawWithWxLogin except that it passes wayType to the
        // generic withdraw endpoint.
        if(wayType == 1) { //微信通道
            boolean canWithdraw = s.hasBindWxInfo();
            if(canWithdraw) {
                requestWithdraw(wayType, num, extraInfo, listener, el);
            } else {
                IWxCallback wxCb = new IWxCallback() {

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        // Result code 0 means authorized; anything else becomes a VolleyError sent
                        // to the error listener.
                        if(wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            requestWithdraw(wayType, num, extraInfo, listener, el);
                        } else {
                            notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), el);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }
                };
                AdConfigManager.callWxLoginAuthorize(AdConfigManager.getApplication(),wxCb);
            }
            // Ends the WeChat branch so the Alipay check below is skipped.
            return;
        }

        // Alipay path: a bound account sends at once; otherwise Alipay authorization needs a
        // foreground activity.
        if(wayType == 2) { //支付宝通道
            boolean canWithdraw = s.hasBindAliInfo();
            if(canWithdraw) {

                requestWithdraw(wayType, num, extraInfo, listener, el);
            } else {
                // Without a top activity there is nothing to start Alipay authorization from, so
                // the error is reported at once.
                Activity topActivity = ActivityUtils.getTopActivity();
                if(topActivity == null) {
                    notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), el);
                    return;
                }
                // On success the withdrawal is sent; on failure the provider's message is appended
                // to the error text.
                IAliCallback wxCb = new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult loginResult) {
                        // 调用登录成功的处理逻辑
                        requestWithdraw(wayType, num, extraInfo, listener, el);
                    }

                    @Override
                    public void onLoginFailure(String errorMsg) {
                        // 调用登录失败的处理逻辑
                        notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg), el);
                    }
                };
                // The top activity is looked up again here rather than reusing topActivity, so the
                // one passed in is whichever activity is on top at this point.
                AdConfigManager.callAliLoginAuthorize(ActivityUtils.getTopActivity(), wxCb);
            }

        }
    }

    /**
     * Generic withdraw request carrying the channel type; both WeChat and Alipay paths above end
     * here.
     */
    private void requestWithdraw(int wayType, String reqParams,  String extraInfo,
                                 CallBackListener<CommonResp> listener, CallBackErrorListener el) {
        withdrawApi.withdraw(wayType, reqParams, extraInfo,
                response -> onWithdrawSuccess(el, listener, response),
                error -> onWithdrawFailure(el, error));
    }

    /**
     * Like onWxWithdrawSuccess: the code defaults to -2 when absent, and the message is left
     * empty.
     */
    private void onWithdrawSuccess(CallBackErrorListener el, CallBackListener<CommonResp> listener, JSONObject response) {
        int errCode = response.optInt(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            -2);
        CommonResp resp = new CommonResp(errCode, "");

        notifySuccess(resp, el, listener);
    }

    private void onWithdrawFailure(CallBackErrorListener el, VolleyError error) {
        this.notifyError(error, el);
    }

    /**
     * Posts the error to the main thread so listeners can touch UI.
     */
    private void notifyError(VolleyError error, CallBackErrorListener cb) {
        MainThreadUtils.runOnMainThread(() -> dispatchError(cb, error));
    }

    /**
     * Turns the VolleyError into the listener's error type through CommonResp.dealByVolleyError; a
     * null listener drops the error.
     */
    private static void dispatchError(CallBackErrorListener el, VolleyError error) {
        if (el != null) {
            el.onError(CommonResp.dealByVolleyError(error));
        }
    }

    /**
     * Only cb is called; el is taken to match the call sites but plays no part on the success
     * path.
     */
    private <T> void notifySuccess(T data, CallBackErrorListener el, CallBackListener<T> cb) {
        MainThreadUtils.runOnMainThread(() -> {
            dispatchSuccess(cb, data);
        });
    }

    /**
     * Takes a raw listener so the generic data can be passed as Object; a null listener drops the
     * result.
     */
    private static void dispatchSuccess(CallBackListener cb, Object data) {
        if (cb != null) {
            cb.onSuccess(data);
        }
    }

}
