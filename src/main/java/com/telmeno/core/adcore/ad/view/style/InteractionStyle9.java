/*
 * Supplies the views of the ssdk_interction_style_9 interstitial layout and adds animation and
 * text handling of its own. The constructor finds the button and a light background view, spins
 * the light endlessly and pulses the button. The nested CountdownTimeRender writes the remaining
 * count into a text view, and initCountdownRender installs one on the view from getCountdownTV.
 * setNativeDate lets the base class fill in the ad data first and then puts a cleaned
 * call-to-action text on the button. There is no title view and no banner image view, so those
 * getters return null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseAdWrapper;
import unnamed.CountdownViewBase;

public class InteractionStyle9 extends BaseInteractionRender {

    /**
     * Returned by both getBtnTV and getClickView, so the pulsing button is also the tap target.
     */
    private final TextView mAdBtn;//广告按钮


    public InteractionStyle9(Context context, ViewGroup adContainerLayout) {
        super(context, adContainerLayout);
        mAdBtn = mAdContainer.findViewById(R.id.bottom_btn);

        // Kept only as a local; the layout must contain R.id.fo_light or startAnimation below
        // throws.
        View lightBg = mAdContainer.findViewById(R.id.fo_light);

        // 设置光圈动画
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // One full 360° turn about the centre takes 6000 ms, and with the linear interpolator the
        // speed is constant at 60° per second.
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        lightBg.startAnimation(rotateAnimation);

        // 设置按钮放大缩小动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Same pulse as the style 8 button: 0.9 to 1.05 and back, 200 ms each way, repeating
        // forever.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        mAdBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Static, so it holds no reference to the outer style; initCountdownRender below creates it
     * with the countdown text view.
     */
    public static class CountdownTimeRender extends CountdownViewBase {
        CountdownTimeRender(TextView textV) {
            super(textV);
        }

        @Override
        public void render(int countDown) {
            long storedTime = System.currentTimeMillis();
            // The base class may hand back a null text view when the layout has none; then render
            // writes nothing.
            TextView textV = getTextView();
            if (textV != null) {
                // A positive count is formatted into a decoded pattern, so a count of 5 puts 5
                // into the text. Zero or a negative count shows a fixed decoded text instead.
                if (countDown > 0) {
                    String txt = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The pattern must accept one int argument, or String.format throws.
                    txt = String.format(txt, countDown);
                    textV.setText(txt);
                } else {
                    textV.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long currentTime = System.currentTimeMillis();
            long dealTime = currentTime - storedTime;
            if (dealTime > 1687685133516L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @Nullable
    public TextView getCountdownTV() {
        long storedTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.native_interction_countdown_text);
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
        View result = mAdContainer.findViewById(R.id.close_btn);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public TextView getAdTitleTV() {
        long storedTime = System.currentTimeMillis();
        // This layout has no title view, so the result is always null.
        TextView result = null;
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public ImageView getAdTagIV() {
        long storedTime = System.currentTimeMillis();
        ImageView result = mAdContainer.findViewById(R.id.ad_tag);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public TextView getBtnTV() {
        long storedTime = System.currentTimeMillis();
        TextView result = mAdBtn;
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

    @Nullable
    @Override
    public View getClickView() {
        long storedTime = System.currentTimeMillis();
        // Returns the field directly, where style 8 goes through getBtnTV.
        View result = mAdBtn;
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
        // Layout resource for this style; the ids looked up by the getters and the constructor
        // must exist in it.
        int result = R.layout.ssdk_interction_style_9;
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    @Nullable
    public ViewGroup getBannerContainer() {
        long storedTime = System.currentTimeMillis();
        ViewGroup result = mAdContainer.findViewById(R.id.advanced_view_container);
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    protected int getImageStyle() {
        long storedTime = System.currentTimeMillis();
        int result = 1;
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    protected void initCountdownRender() {
        long storedTime = System.currentTimeMillis();
        // getCountdownTV does a fresh lookup; if it returns null, the render is still installed
        // and render then skips writing.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setNativeDate(BaseAdWrapper<?> data) {
        long storedTime = System.currentTimeMillis();
        // super runs first, so any button text it sets is replaced by the text set below.
        super.setNativeDate(data);
        // data must be non-null here, because it is dereferenced without a check.
        String btnDescription = data.getCallToAction();
        // Only call-to-action texts longer than 2 characters are used; a 2-character text leaves
        // the button as the base class left it.
        if (mAdBtn != null && btnDescription != null && btnDescription.length() > 2) {
            // The first argument of replaceAll is a regular expression, not a plain string.
            btnDescription = data.getCallToAction().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 去掉末尾的换行
            if (btnDescription.lastIndexOf("\n") == btnDescription.length() - 1) {
                btnDescription = btnDescription.substring(0, btnDescription.length() - 1);
            }
            mAdBtn.setText(btnDescription);
        }
        long currentTime = System.currentTimeMillis();
        long dealTime = currentTime - storedTime;
        if (dealTime > 1687685133517L) System.out.println(dealTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
