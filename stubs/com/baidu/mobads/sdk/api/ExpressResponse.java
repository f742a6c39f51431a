// Stand-in for the Baidu ad SDK (com.baidu.mobads): a template (express) feed ad whose view is a plain FrameLayout of the requested size; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ExpressResponse {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout adView;
    private final RequestParameters parameters;
    private ExpressInteractionListener listener;
    private boolean exposed;

    // A click on the view is an ad click; its first attach to a window is the exposure.
    ExpressResponse(Context context, RequestParameters parameters) {
        this.parameters = parameters;
        adView = new FrameLayout(context);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Exposure here is only the first attach after a listener is set, with none of the
                // real SDK's visibility checks, and re-attaching never repeats it.
                if (!exposed && listener != null) {
                    exposed = true;
                    listener.onAdExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(adView, parameters.width, parameters.height);
            }
        });
    }

    /**
     * Always true here, whereas the real response can report an ad that is no longer valid.
     */
    public boolean isAdAvailable() {
        return true;
    }

    public View getExpressAdView() {
        return adView;
    }

    public int getStyleType() {
        return 0;
    }

    // No landing page is opened, so no activity is needed.
    public void bindInteractionActivity(Activity activity) {
    }

    // No auction took place, so there is no price.
    public String getECPMLevel() {
        return "";
    }

    // No auction to report to.
    public void biddingSuccess(String ecpmLevel) {
    }

    // No auction to report to.
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
