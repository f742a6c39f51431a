/*
 * Renders an interaction ad in the style-12 layout. Its view lookups and pulsing bottom button
 * match style 11, and it adds its own countdown renderer. An instance initializer caches a
 * countdown title row and a scene title image from the container. initCountdownRender installs an
 * inner renderer that writes the remaining time into the countdown text view; once the time
 * reaches zero or below, the renderer hides that row and shows the image instead. Each method is
 * wrapped in a timing check that prints only past a fixed threshold and leaves results unchanged.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseAdWrapper;
import unnamed.CountdownViewBase;

public class InteractionStyle12 extends BaseInteractionRender {

    /**
     * The bottom button is cached at construction. It pulses, serves as the click view and gets
     * the call-to-action text.
     */
    private final TextView mBottomBtn;

    public InteractionStyle12(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // If the layout has no bottom_btn view, this is null and setAnimation below throws
        // NullPointerException.
        mBottomBtn = mAdContainer.findViewById(R.id.bottom_btn);
        // Pulse: 90% to 100% scale about the view's centre, 200 ms per pass, reversing without
        // end, so each full pulse lasts 400 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f,1.0f,0.9f,1.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        mBottomBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_interction_style_12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no icon view, so null is returned.
        return null;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no title view, so null is returned.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // Uses the same id as mBottomBtn, so the button text view and the click view are the same
        // widget.
        TextView view = mAdContainer.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sceneadsdk_sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mBottomBtn;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // There is no banner ImageView here; banner content has only the container from
        // getBannerContainer.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * Countdown title row, hidden when the countdown ends. It is assigned in the instance
     * initializer below, not at its declaration.
     */
    private LinearLayout llCountdownTitle;
    /**
     * Scene title image, made visible when the countdown ends.
     */
    private ImageView sceneTitleIv;

    @Override
    public void setNativeDate(BaseAdWrapper<?> adWrapper){
        long startTime = System.currentTimeMillis();
        // Super runs first, and then the button text is replaced with the call-to-action. A null
        // wrapper skips the text change.
        super.setNativeDate(adWrapper);
        if (adWrapper != null) {
            mBottomBtn.setText(adWrapper.getCallToAction());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        // Installs this style's renderer, bound to whatever getCountdownTV returns. If that view
        // is missing, render does nothing while getTextView gives null.
        setCountdownTimeRender(new InteractionStyle12.CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A non-static inner class, so that render can reach the outer llCountdownTitle and
     * sceneTitleIv fields.
     */
    private class CountdownTimeRender extends CountdownViewBase{
        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        @Override
        public void render(int time) {
            long startTime = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                if (time > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), time));
                } else {
                    // Throws NullPointerException if ll_countdown_title or scene_title_iv was
                    // absent from the container, since the fields would then be null.
                    llCountdownTitle.setVisibility(View.GONE);
                    sceneTitleIv.setVisibility(View.VISIBLE);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685133512L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    {
        // The instance initializer runs after super(context, adContainer) returns and before the
        // constructor body. So mAdContainer can already be read, and both fields are set before
        // mBottomBtn is looked up.
        llCountdownTitle = (LinearLayout) (mAdContainer.findViewById(R.id.ll_countdown_title));
        sceneTitleIv = (ImageView) (mAdContainer.findViewById(R.id.scene_title_iv));
    }

}
