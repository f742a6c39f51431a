/*
 * Declares what each native ad style exposes: its container and layout id, the views for image,
 * icon, title, tag, button, description, close and click area, its context, and switches for
 * marquee text and wrap-content height.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.AdRender;

/**
 * 原生样式接口
 */
public interface INativeAdRender extends AdRender {
    <T extends ViewGroup> T getAdContainer();
    int getAdContainerLayout();
    View getCloseBtn();
    ViewGroup getBannerContainer();
    ImageView getBannerIV();
    ImageView getIconIV();
    TextView getAdTitleTV();
    ImageView getAdTagIV();
    TextView getBtnTV();
    TextView getDesTV();
    View getClickView();
    Context getContext();
    void setDisplayMarquee(boolean displayMarquee);
    void setWrapHeight(boolean isWrap);
    @Deprecated
    void setEnableDownloadGuide(boolean enableDownloadGuide);
}
