/*
 * Lays out a video "draw" feed ad whose action button gets a rounded diagonal gradient and an
 * optional text colour. setBtnBackgroundColors and setBtnTextColor only store values. getBtnTV
 * applies them every time it is called, so they must be set before the parent asks for the button.
 * The banner render takes its image style from getDrawStyle(), which subclasses can override. This
 * layout has no close button and no banner ImageView, so both getters return null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.UnitConverter;

public class VideoDrawStyle extends BaseFeedRender {

    /**
     * Default two-colour gradient, opaque, fed to GradientDrawable in getBtnTV. It always holds at
     * least two entries, because the setter only replaces it with arrays of two or more.
     */
    private int[] colors = new int[]{0xfff5454d, 0xffc835f4};
    /**
     * Parsed once, when the instance is created. A value of 0 here or from the setter means
     * getBtnTV leaves the layout's own text colour alone.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public VideoDrawStyle(Context context, ViewGroup container) {
        super(context, container);
    }



    /**
     * A null or empty array keeps the current colours. A one-entry array is doubled, e.g. {c}
     * becomes {c, c}, which gives a flat fill that still passes getBtnTV's length > 1 check.
     * Longer arrays are stored as given, not copied, so later edits by the caller show on the next
     * getBtnTV call.
     */
    public void setBtnBackgroundColors(int[] colors) {
        long startTime = System.currentTimeMillis();
        if (colors != null && colors.length > 1) {
            this.colors = colors;
        } else if(colors != null && colors.length == 1){
            this.colors = new int[]{colors[0],colors[0]};
        }
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing 0, which is fully transparent, turns the override off rather than making the text
     * invisible, because getBtnTV skips a 0 colour.
     */
    public void setBtnTextColor(int btnTextColor) {
        long startTime = System.currentTimeMillis();
        this.btnTextColor = btnTextColor;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        // The style number comes from an overridable hook rather than a constant, so a subclass
        // can change it without rewriting this method.
        render.setImageStyle(getDrawStyle());
        setBannerRender(render);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_title);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_btn);
        // Rebuilds the background on every call. The gradient runs bottom-left to top-right with
        // 22 dp corners, converted to pixels for the current density.
        if (colors != null && colors.length > 1) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            gradientDrawable.setCornerRadius(UnitConverter.dpToPx(22f));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            view.setBackground(gradientDrawable);
        }
        // Only a non-zero colour is applied, so the XML text colour survives when no override was
        // set.
        if (btnTextColor != 0) {
            view.setTextColor(btnTextColor);
        }
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_des);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.click_view);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.ssdk_video_draw_style_layout;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_icon);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = mAdContainer.findViewById(R.id.ad_view_container);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no close control, so the parent receives null here.
        return null;
    }

    /**
     * Image style passed to the banner render in initBannerRender. Subclasses override this to
     * pick a different style.
     */
    protected int getDrawStyle() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 2;
    }


}
