/*
 * Supplies the views of an interstitial style that has no banner, using the
 * ssdk_interction_style_6 layout and no animations. initBannerRender is overridden to do nothing,
 * so no banner render is created, though a banner container is still returned. The getters return
 * views looked up in mAdContainer, or null for the ad tag and the banner image. The click view is
 * the bottom container rather than the button text view. setNativeDate lets the base class fill
 * the usual views and then fills a second set: a small icon loaded with Universal Image Loader and
 * second title and subtitle views.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import unnamed.BaseAdWrapper;
import unnamed.ImageLoaderHelper;

public class InteractionStyleNoBanner extends BaseInteractionRender {

    public InteractionStyleNoBanner(Context context, ViewGroup adContainerLayout) {
        super(context, adContainerLayout);
    }

    /**
     * The empty override skips whatever banner render the base class would create here, so none is
     * made for this style.
     */
    @Override
    protected void initBannerRender() {
        long storedTime = System.currentTimeMillis();
        // 无横幅样式，不创建横幅渲染
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    @Nullable
    public TextView getCountdownTV() {
        long storedTime = System.currentTimeMillis();
        // The countdown text here uses R.id.sceneAdSdk_count_down_close, not the countdown id used
        // by styles 8 and 9.
        TextView result = mAdContainer.findViewById(R.id.sceneAdSdk_count_down_close);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public ImageView getIconIV() {
        long storedTime = System.currentTimeMillis();
        ImageView result = mAdContainer.findViewById(R.id.icon);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public View getCloseBtn() {
        long storedTime = System.currentTimeMillis();
        // The close button is R.id.iv_close in this layout.
        View result = mAdContainer.findViewById(R.id.iv_close);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public TextView getAdTitleTV() {
        long storedTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.title);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public ImageView getAdTagIV() {
        long storedTime = System.currentTimeMillis();
        // This layout has no ad tag image, so the result is always null.
        ImageView result = null;
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public TextView getBtnTV() {
        long storedTime = System.currentTimeMillis();
        // The button text view is R.id.tv_view, separate from the click view below.
        TextView result = mAdContainer.findViewById(R.id.tv_view);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public TextView getDesTV() {
        long storedTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.sub_title);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public ImageView getBannerIV() {
        long storedTime = System.currentTimeMillis();
        ImageView result = null;
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public int getAdContainerLayout() {
        long storedTime = System.currentTimeMillis();
        // Layout resource for this style; every id used by the getters and by setNativeDate must
        // exist in it.
        int result = R.layout.ssdk_interction_style_6;
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Nullable
    @Override
    public View getClickView() {
        long storedTime = System.currentTimeMillis();
        // The whole bottom container is the click view, a larger region than the tv_view text.
        View result = mAdContainer.findViewById(R.id.bottom_container);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public ViewGroup getBannerContainer() {
        long storedTime = System.currentTimeMillis();
        // Still returns a container even though initBannerRender creates no banner render.
        ViewGroup result = mAdContainer.findViewById(R.id.fl_empty_ad_container);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void setNativeDate(BaseAdWrapper<?> data) {
        long storedTime = System.currentTimeMillis();
        // super runs even when data is null; the check below guards only the extra views this
        // style fills.
        super.setNativeDate(data);
        if (data != null) {
            // 无背景布局专有icon
            ImageLoader.getInstance().displayImage(data.getIconUrl(), (ImageView) mAdContainer.findViewById(R.id.iv_app_icon_small), ImageLoaderHelper.getDisplayOptions());
            // R.id.title_2 and R.id.sub_title_2 must exist in the layout, or setText throws on a
            // null view.
            TextView tv = (TextView) mAdContainer.findViewById(R.id.title_2);
            tv.setText(data.getTitle());
            tv = (TextView) mAdContainer.findViewById(R.id.sub_title_2);
            tv.setText(data.getDescription());
        }
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
