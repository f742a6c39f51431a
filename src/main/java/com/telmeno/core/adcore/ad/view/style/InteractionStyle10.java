/*
 * Renders interaction ad style 10. Its main feature is a bottom button that pulses without end and
 * serves as the click view. The constructor finds that button once and starts its scale animation,
 * while the other getters look up their views by id in mAdContainer on each call. setNativeDate
 * lets the base class bind the ad first, then copies the call-to-action text onto the bottom
 * button.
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

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseAdWrapper;

public class InteractionStyle10 extends BaseInteractionRender {

    /**
     * Cached because the animation, getClickView and setNativeDate all use it. If bottom_btn is
     * missing from the layout, the constructor throws NullPointerException at setAnimation.
     */
    private final TextView mBottomBtn;


    public InteractionStyle10(Context context, ViewGroup parent) {
        super(context, parent);
        // Looked up only after super returns, because it reads mAdContainer, which must be set by
        // then.
        mBottomBtn = (TextView)mAdContainer.findViewById(R.id.bottom_btn);
        // 底部按钮循环缩放动画
        ScaleAnimation scaleAnim = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The button scales from 90% to 105% about its centre and back, forever. Each 200 ms leg
        // reverses, so one grow-and-shrink pulse lasts 400 ms.
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnim.setDuration(200);
        // setAnimation attaches the animation to the button, and start marks it to begin on the
        // next frame drawn.
        mBottomBtn.setAnimation(scaleAnim);
        scaleAnim.start();
    }


    @Override
    public TextView getCountdownTV() {
        long start = System.currentTimeMillis();
        final TextView countdown = (TextView)mAdContainer.findViewById(R.id.native_interction_countdown_text); // 倒计时
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdown;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        final ImageView icon = (ImageView)mAdContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }


    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        // 关闭按钮
        final View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        // 标题
        final TextView title = (TextView)mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        // 广告标签
        final ImageView adTag = (ImageView)mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        // 广告按钮
        final TextView btn = (TextView)mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btn;

    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        // 广告描述
        final TextView subtitle = (TextView)mAdContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subtitle;
    }

    /**
     * Returns the cached pulsing button instead of a new lookup, so the animated bottom button is
     * the click view.
     */
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 底部按钮
        return  mBottomBtn;
    }

    /**
     * Replaces the base hook with the constant 1.
     */
    @Override
    protected int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * Null. This style's image area is advanced_view_container, returned by getBannerContainer.
     */
    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        final int layout = R.layout.ssdk_interction_style_10;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }


    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Cast to ViewGroup, so advanced_view_container must be a ViewGroup in the layout.
        final ViewGroup bannerrErrorContainer = (ViewGroup)mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerrErrorContainer;
    }

    @Override
    public void setNativeDate(BaseAdWrapper<?> res) {
        long start = System.currentTimeMillis();
        // The base binding runs first, and the only thing this override adds is the bottom button
        // text.
        super.setNativeDate(res);

        // A null wrapper skips the update and leaves whatever text the bottom button already had.
        if (res != null) {
            mBottomBtn.setText(res.getCallToAction());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
