// Stand-in for the GDT ad SDK (com.qq.e): one loaded native ad with no material of its own (no app info, no images,
// no video); the bound views report an exposure once on screen and a click when clicked; not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.AuctionlessAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData implements AuctionlessAd {

    private NativeADEventListener eventListener;

    NativeUnifiedADData() {
    }

    /**
     * The logo parameters are ignored, while the SDK places its ad logo in the container by them.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        // Runs once the container is attached to a window.
        container.post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener eventListener) {
        this.eventListener = eventListener;
    }

    // Accepted and ignored: the stand-in plays no video.
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
    }

    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public String getImgUrl() {
        return "";
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAdPatternType() {
        // 0 is none of the SDK's pattern types, so callers match no image or video layout.
        return 0;
    }

    public void resume() {
    }

    public void destroy() {
    }

    // The advertised app's details; the stand-in's ads advertise no app.
    public interface AppMiitInfo {
        String getAppName();

        String getVersionName();

        String getAuthorName();

        String getPrivacyAgreement();

        String getPermissionsUrl();
    }
}
