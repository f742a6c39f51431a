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

                    QueryParams QueryParams = new QueryParams();
                    QueryParams.a = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.b = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.c = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.d = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.e = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.f = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.g = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.h = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.i = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.j = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    QueryParams.k = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));


                    DownloadListener.onSuccess(QueryParams);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (DownloadListener != null) {
                    DownloadListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t == null ? "" : t.getMessage()));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (DownloadListener != null) {
                    DownloadListener.onComplete();
                }
            }
        };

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

        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, listener);
    }
}
