/*
 * Turns a WeChat authorisation result into a server sign-in, and logs cancels and errors under one
 * tag.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentProvider;

/**
 * WeChat authorisation result that signs the user in on the app's server: the WeChat user is sent
 * through {@link AccountRequests#fetchWithQuery}, then the account service refreshes the account.
 * Subclasses add their own reporting and call super.
 */
public class WechatLoginListener implements DownloadListener {

    private static final String TAG = "WechatLoginListener";

    @Override
    public void onSuccess(QueryParams weChatBean) {
        // A null result counts as a failure and goes through onError with the tag as its message,
        // so subclasses that override onError see it too.
        if (weChatBean == null) {
            onError(TAG);
            return;
        }
        // The try catches a synchronous throw from fetchWithQuery, and asynchronous failures reach
        // the error lambda. Both only log, so once a result is non-null no failure is reported any
        // further.
        try {
            AccountRequests.getInstance().fetchWithQuery(weChatBean,
                    response -> ComponentProvider.Companion.getInstance().getAccountService().refresh(),
                    error -> LogUtils2.logError(TAG, String.valueOf(error.getMessage())));
        } catch (Exception e) {
            LogUtils2.logError(TAG, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
        // onComplete serves as the cancel path here and does nothing but log.
        LogUtils2.logInfo(TAG, "cancelled");
    }

    @Override
    public void onError(String error) {
        LogUtils2.logError(TAG, String.valueOf(error));
    }
}
