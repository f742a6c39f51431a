/*
 * Binds a native ad's views to the ssdk_native_ad_style_28 layout, which carries an icon, title,
 * description, button, ad tag, image frame, close button and an AdMarqueeView. The constructor
 * finds the marquee view once, right after the base constructor, and styles it; setDisplayMarquee
 * later makes that view visible. Each slot getter looks its view up in mAdContainer on every call.
 * The button view is both the button slot and the click target. initBannerRender sets no banner
 * render of its own, and the banner image slot answers null, leaving the fl_ad_img frame as the
 * image slot.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;

import unnamed.ViewUtils;

public class NativeAdStyle28 extends BaseFeedRender {

    /**
     * Kept from construction so setDisplayMarquee can show it without another lookup; null when
     * the layout has no adMarqueeView.
     */
    private final View mAdMarqueeView;

    public NativeAdStyle28(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // Read directly after super returns, so mAdContainer must already contain its children at
        // this point, or the field stays null.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // The null check skips styling when the view is absent; when it is present, the cast
        // requires an AdMarqueeView or a ClassCastException is thrown.
        if (mAdMarqueeView != null){
            ((AdMarqueeView) mAdMarqueeView).setMarqueeStyle(3);
            //设置渐变色
            ((AdMarqueeView) mAdMarqueeView).setGradientColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
        }
    }

    /**
     * After the base class handles the flag, the marquee view is shown; the flag's value is not
     * checked here.
     */
    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setDisplayMarquee(displayMarquee);
        ViewUtils.show(mAdMarqueeView);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets no banner render of its own; only the timing check runs.
     */
    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_28;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * The icon slot is filled from tv_ad_icon; null if the layout has no such view.
     */
    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView iconIV = (ImageView) mAdContainer.findViewById(R.id.tv_ad_icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconIV;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView adTitleTV = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitleTV;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView desTV = (TextView) mAdContainer.findViewById(R.id.tv_ad_desc);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTV;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView btnTV = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    /**
     * The tag image comes from iv_tag, an id different from the ad_tag used by styles 27 and 3.
     */
    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView adTagIV = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagIV;
    }

    /**
     * The same tv_ad_btn view as getBtnTV, so only the button, not the whole container, is
     * returned as the click view.
     */
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        View clickView = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 使用flAdImg
        return null;
    }

    /**
     * The frame fl_ad_img, rather than a bare ImageView, is the banner slot, which is why
     * getBannerIV answers null.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup bannerVG = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerVG;
    }

    /**
     * The close control is looked up by close_btn; null if the layout lacks it.
     */
    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View show = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return show;
    }
}
