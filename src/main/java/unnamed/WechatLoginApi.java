/*
 * Contract for starting and ending a WeChat sign-in, where each call reports through the
 * DownloadListener it is given.
 */
package unnamed;

import android.content.Context;

/**
 * WeChat sign-in through the Umeng share SDK (see WechatAuth).
 */
public interface WechatLoginApi {
    void loginWechat(Context context, DownloadListener listener);

    void logoutWechat(Context context, DownloadListener listener);
}
