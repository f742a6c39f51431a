/*
 * Keeps one shared record of a CSJ splash ad, two views and two flags, so that a screen shown
 * after the splash can read them back, and runs a 300 ms scale-down animation on a given view. One
 * side stores the ad with setSplashInfo and marks it with setClickEyeReady. A later screen reads
 * getSplashAd and isClickEyeReady, then calls startClickEyeAnimation. clearSplashInfo resets every
 * field at once, so the record lasts only until that call.
 */
package com.telmeno.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * The CSJ splash "click eye": after the splash, its view shrinks into a small window in a corner of the next screen.
 * Keeps the splash ad and views between the splash and the next screen and runs the shrink animation.
 */
public final class SplashClickEyeManager {
    /**
     * Created eagerly when the class loads. With the private constructor, getInstance always
     * returns this same object, so all callers share its fields.
     */
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    /**
     * Final scale of the animation: the view goes from full size to 30% of it.
     */
    private static final float EYE_SCALE = 0.3f;

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean clickEyeReady;
    private boolean clickEyeShowing;

    /** Progress (0-100) and end of the shrink animation. */
    public interface AnimationCallback {
        void onAnimationStart(int progress);

        void onAnimationEnd();
    }

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public CSJSplashAd getSplashAd() {
        return splashAd;
    }

    public void setClickEyeReady(boolean ready) {
        this.clickEyeReady = ready;
    }

    public boolean isClickEyeReady() {
        return clickEyeReady;
    }

    public boolean isClickEyeShowing() {
        return clickEyeShowing;
    }

    /**
     * After this call getSplashAd returns null and both flags read false, until setSplashInfo and
     * setClickEyeReady are called again.
     */
    public void clearSplashInfo() {
        splashAd = null;
        splashView = null;
        decorView = null;
        clickEyeReady = false;
        clickEyeShowing = false;
    }

    /** Shrinks the splash view into the bottom-right corner of the container. */
    public void startClickEyeAnimation(final View view, final ViewGroup container, final AnimationCallback callback) {
        if (view == null || container == null) {
            return;
        }
        // Set before the animation runs. It is not reset when the animation ends, only by
        // clearSplashInfo.
        clickEyeShowing = true;
        // The pivot is in the view's own coordinates but is taken from the container's size. The
        // view therefore shrinks toward the point that lies at the container's width and height.
        view.setPivotX(container.getWidth());
        view.setPivotY(container.getHeight());
        ValueAnimator animator = ValueAnimator.ofFloat(1f, EYE_SCALE);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (callback != null) {
                // Maps the scale to 0–100: 1.0 gives 0, 0.65 gives (0.35 / 0.7) * 100 = 50, and
                // 0.3 gives 100. It is called on every animation frame, not only once at the
                // start.
                callback.onAnimationStart((int) ((1f - scale) / (1f - EYE_SCALE) * 100));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
