/*
 * Supplies the views of one interstitial ad layout, ssdk_interction_style_8, to
 * BaseInteractionRender. The constructor finds the bottom button in mAdContainer and starts an
 * endless pulsing scale animation on it. Each getter then returns a view looked up by id in
 * mAdContainer, the stored button, null or a constant. The button is both the text view for the
 * call to action and the click view, so the pulsing view is the one handed out as the tap target.
 * mAdContainer comes from the base class and must already be set when super returns, because the
 * constructor uses it straight after.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

public class InteractionStyle8 extends BaseInteractionRender {

    /**
     * Looked up once in the constructor and returned by getBtnTV, and through it by getClickView,
     * so the animated view and the click view are the same object.
     */
    private final TextView mBtn;

    public InteractionStyle8(Context context, ViewGroup adContainerLayout) {
        super(context, adContainerLayout);
        // The layout must contain R.id.bottom_btn; if findViewById returns null here, the
        // animation setup below throws.
        mBtn = mAdContainer.findViewById(R.id.bottom_btn);

        //设置按钮放大动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The scale runs from 0.9 to 1.05 about the view's centre; REVERSE with INFINITE makes it
        // grow for 200 ms and then shrink for 200 ms, so one full pulse takes 400 ms and never
        // stops.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation attaches the animation to the button and start marks it as started; it
        // plays as the view is drawn.
        mBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }


    @Override
    @Nullable
    public TextView getCountdownTV() {
        long storedTime = System.currentTimeMillis();
        // The lookup runs again on every call rather than being cached, and gives null if the
        // layout has no view with this id.
        TextView result = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public ImageView getIconIV() {
        long storedTime = System.currentTimeMillis();
        ImageView result = mAdContainer.findViewById(R.id.icon);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public View getCloseBtn() {
        long storedTime = System.currentTimeMillis();
        View result = mAdContainer.findViewById(R.id.close_btn);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public TextView getAdTitleTV() {
        long storedTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.title);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public ImageView getAdTagIV() {
        long storedTime = System.currentTimeMillis();
        ImageView result = mAdContainer.findViewById(R.id.ad_tag);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public TextView getBtnTV() {
        long storedTime = System.currentTimeMillis();
        TextView result = mBtn;
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public TextView getDesTV() {
        long storedTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.sub_title);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public View getClickView() {
        long storedTime = System.currentTimeMillis();
        // Going through getBtnTV means a subclass that overrides getBtnTV also changes the click
        // view.
        View result = getBtnTV();
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public ImageView getBannerIV() {
        long storedTime = System.currentTimeMillis();
        // This style has no banner image view, so the result is always null, while
        // getBannerContainer below still returns a container.
        ImageView result = null;
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public int getAdContainerLayout() {
        long storedTime = System.currentTimeMillis();
        // Layout resource for this style; every id looked up by the getters must exist in it.
        int result = R.layout.ssdk_interction_style_8;
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public ViewGroup getBannerContainer() {
        long storedTime = System.currentTimeMillis();
        ViewGroup result = mAdContainer.findViewById(R.id.advanced_view_container);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    protected int getImageStyle() {
        long storedTime = System.currentTimeMillis();
        // The constant 1 is returned to the base class, which decides what it means.
        int result = 1;
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

}
