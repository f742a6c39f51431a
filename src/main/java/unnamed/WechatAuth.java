/*
 * Wraps UMShareAPI for WeChat. fetchUserInfo requests the WeChat profile and copies chosen entries
 * into a QueryParams passed to DownloadListener.onSuccess, and revokeAuthorization deletes the
 * stored WeChat OAuth grant. Both build a UMAuthListener that maps SDK outcomes onto the same
 * DownloadListener: completion goes to onSuccess, errors go to onError with a decoded message, and
 * cancellation goes to onComplete. With a null listener every outcome is ignored.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/**
 * 调用微信授权相关方法，获取用户信息
 */
public class WechatAuth {

    public static void fetchUserInfo(Activity activity, final DownloadListener DownloadListener) {
        UMAuthListener listener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                if (DownloadListener != null) {

                    // Each field is looked up under its own decoded key, so a key missing from
                    // data leaves that field null rather than failing.
                    QueryParams QueryParams = new QueryParams();
                    QueryParams.openId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.unionId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.nickName = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.authCode = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.city = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.gender = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.avatarUrl = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.province = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.country = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.accessToken = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.refreshToken = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));


                    DownloadListener.onSuccess(QueryParams);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (DownloadListener != null) {
                    // The message joins a decoded prefix, the SDK action code, a decoded separator
                    // and the throwable's message, or an empty string when the throwable is null.
                    DownloadListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t == null ? "" : t.getMessage()));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (DownloadListener != null) {
                    // Cancellation is reported as onComplete, not onError, and
                    // LoginManager.loginWithCallback turns it into onLoginFailed.
                    DownloadListener.onComplete();
                }
            }
        };

        // UMShareAPI.get(activity) returns the SDK instance used here, and getPlatformInfo sends
        // its WeChat outcome to the listener above.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }


    public static void revokeAuthorization(Activity activity, final DownloadListener DownloadListener) {
        UMAuthListener listener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (DownloadListener != null) {
                    // Revocation returns no profile, so success passes a null QueryParams;
                    // loginWithCallback's success path ignores a null bean.
                    DownloadListener.onSuccess((QueryParams) null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (DownloadListener != null) {
                    DownloadListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (DownloadListener != null) {
                    DownloadListener.onComplete();
                }
            }
        };

        // Uses the same listener mapping as fetchUserInfo, except that errors carry only a decoded
        // message without the action code.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, listener);
    }
}
