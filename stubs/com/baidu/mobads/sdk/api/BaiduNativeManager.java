// Stand-in for the Baidu ad SDK (com.baidu.mobads): loads native and template feed ads for a placement id; each load answers with one ad; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    // The flag (callers pass true) changes nothing here.
    public BaiduNativeManager(Context context, String adPlaceId, boolean flag) {
        this(context, adPlaceId);
    }

    // The app id would go to the ad server; nothing is sent.
    public void setAppSid(String appSid) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        // The answer comes on a later main-looper turn, only through onNativeLoad or onNativeFail,
        // and the parameters are ignored. onNoAd and the video callbacks never fire here, whereas
        // the real SDK fetches ads from its server and can answer with no ad.
        handler.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNativeFail(-1, "placement id is empty");
                return;
            }
            List<NativeResponse> ads = new ArrayList<>();
            ads.add(new XAdNativeResponse(adPlaceId, listener));
            listener.onNativeLoad(ads);
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNativeFail(-1, "placement id is empty");
                return;
            }
            List<ExpressResponse> ads = new ArrayList<>();
            ads.add(new ExpressResponse(context, parameters));
            listener.onNativeLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
