/*
 * Maps the renderer's hooks to views in its own layout: title, tag, button, close button and an
 * advanced banner container. Description, icon and banner ImageView are null, so setNativeDate
 * skips them. The constructor finishes the base setup and then always throws
 * IllegalStateException, so no instance reaches a caller.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class DemoNativeAdStyle extends BaseFeedRender {

    public DemoNativeAdStyle(Context context, ViewGroup container) {
        super(context, container);
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getDesTV() {
        return null;
    }

    @Override
    public View getClickView() {
        // Same view as getBtnTV, so the button appears twice in getClickViews.
        return getBtnTV();
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_2;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    protected void initBannerRender() {
        // Replaces the base default, which would create nothing because getBannerIV is null; it
        // runs from the base constructor after mAdContainer is inflated, so the container lookup
        // succeeds.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
