// Stand-in for the Baidu content SDK (com.baidu.mobads): the content-feed view; requestData() fills it with a plain page naming the requested channel; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appsid;
    private final int channelId;
    private final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appsid = appsid;
        this.channelId = channelId;
        this.param = param;
        this.listener = listener;
    }

    // Shows one content page for the channel; a click on it is a content click.
    public void requestData() {
        // The result comes on a later main-looper turn, and each call replaces the page.
        // onAdImpression, onAdClick, onLpContentStatus and onExitLp never fire, whereas the real
        // view loads server content and ads.
        handler.post(() -> {
            removeAllViews();
            if (TextUtils.isEmpty(appsid)) {
                listener.loadDataError("appsid is empty");
                return;
            }
            StringBuilder text = new StringBuilder("Channel ").append(channelId);
            if (param != null && !TextUtils.isEmpty(param.subChannelId)) {
                text.append(", sub-channel ").append(param.subChannelId);
            }
            if (param != null && !TextUtils.isEmpty(param.city)) {
                text.append(", ").append(param.city);
            }
            TextView page = new TextView(getContext());
            page.setText(text);
            page.setOnClickListener(v -> listener.onContentClick());
            addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onContentImpression("1");
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    // No landing page is ever open, so the back key is not taken.
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdImpression(String message);

        void onContentImpression(String message);

        void onAdClick();

        void onContentClick();

        void onLpContentStatus(Map<String, Object> status);

        void onExitLp();
    }
}
