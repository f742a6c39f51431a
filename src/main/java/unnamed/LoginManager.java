/*
 * Provides one shared entry point for third-party login, implementing the WeChat, Alipay and
 * general login interfaces. The WeChat methods and loginAlipay first resolve an Activity from the
 * given Context, falling back to the top of the ActivityStackUtils stack. The login methods then
 * check through ContextHolder that the target app is installed, and each method hands off to
 * WechatAuth or AlipayLogin. loginWithCallback wraps loginWechat and turns WechatLoginListener
 * events into LoginCallback start, success and failure calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.utils.ActivityStackUtils;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.vipgift.StringDecoder;

/**
 * 第三方登录 管理器
 */
public class LoginManager implements WechatLoginApi, AlipayLoginApi, ThirdPartyLoginApi {

    private LoginManager() {
    }

    /**
     * INSTANCE is created when SingletonHolder is first loaded, which happens on the first
     * getInstance call. JVM class initialization makes this creation happen only once, even across
     * threads.
     */
    public static LoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder{
        private static final LoginManager INSTANCE = new LoginManager();
    }

    @Override
    public void loginWechat(Context context, final DownloadListener DownloadListener) {
        // A null context, or one with no resolvable Activity, returns without calling the
        // listener, so the caller gets no callback at all.
        if (context == null) return;

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackUtils.getInstance().getTopActivity();
            if (activity == null) return;
        }

        if (!ContextHolder.isWechatInstalled(activity)) {
            // When WeChat is missing, onError receives a decoded message and the WeChat SDK is
            // never invoked.
            DownloadListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 微信授权登录
        WechatAuth.fetchUserInfo(activity, DownloadListener);
    }

    @Override
    public void logoutWechat(Context context, final DownloadListener DownloadListener) {
        if (context == null) return;

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackUtils.getInstance().getTopActivity();
            if (activity == null) return;
        }

        // 微信授权取消
        WechatAuth.revokeAuthorization(activity, DownloadListener);
    }

    @Override
    public void loginAlipay(Context context, AlipayAuthCallback alipayAuthCallback) {
        if (context == null) return;

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackUtils.getInstance().getTopActivity();
            if (activity == null) return;
        }

        if (!ContextHolder.isAlipayInstalled()) {
            // When Alipay is absent, the failure is reported here and AlipayLogin is never
            // started.
            alipayAuthCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AlipayLogin.startLogin(activity, alipayAuthCallback);
    }

    @Override
    public void logoutAlipay(Context context, AlipayAuthCallback alipayAuthCallback) {

    }

    @Override
    public void loginWithCallback(String taskId, Context context, final LoginCallback loginCallback) {
        // 调用微信登录
        if (ContextHolder.isWechatInstalled(context)) {
            if (loginCallback != null)
                loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            // Each override calls super first, so WechatLoginListener's own handling runs before
            // LoginCallback is told. Success is reported only for a non-null bean. onComplete,
            // which WechatAuth fires when the user cancels, is reported as a failure just like
            // onError.
            loginWechat(context, new WechatLoginListener() {
                @Override
                public void onSuccess(QueryParams weChatBean) {
                    super.onSuccess(weChatBean);
                    if (loginCallback != null && weChatBean != null)
                        loginCallback.onLoginSuccess();
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    if (loginCallback != null)
                        loginCallback.onLoginFailed();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    if (loginCallback != null)
                        loginCallback.onLoginFailed();
                }
            });
        }
    }
}
