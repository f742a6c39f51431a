/*
 * Builds reusable view animations as static helpers, since the constructor throws. Enter and exit
 * effects are returned as unstarted AnimationSet objects that the caller starts on a view. Other
 * helpers start property animators straight away: a rotate-then-scale sequence on a TextView, a
 * height change driven by a 1-to-100 counter, and a short horizontal shake.
 * makeSharedElementBundle turns one optional view into an activity-options bundle for a
 * shared-element transition. The interpolator fields are shared by every call that uses them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class TransitionAnimations {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 gives a stronger overshoot than the default one used elsewhere in this class.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    public TransitionAnimations() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fade and 80%-to-full scale around the view centre; the fade ends after 100 ms and the scale
     * after 150 ms, both under the set's bounce interpolator.
     */
    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    /**
     * Only the scale is added to the set: it grows from half size over 3 seconds, and setFillAfter
     * keeps the full size once it ends.
     */
    public static AnimationSet createScaleHold(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scale.setDuration(3000);
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());

        set.addAnimation(scale);
        return set;
    }

    /**
     * Mirror of createFadeScaleIn: fades out and shrinks to 80% around the centre, using a default
     * overshoot.
     */
    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        ScaleAnimation scale = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    /**
     * Starts one full view height below its place (Y offset 1.0 relative to itself) and slides up
     * to its laid-out position in 250 ms.
     */
    public static AnimationSet createSlideUp(Context context) {
        AnimationSet enter = new AnimationSet(context, null);
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        translate.setDuration(250);
        enter.addAnimation(translate);
        return enter;
    }


    /**
     * Reverse of createSlideUp: moves from the resting position down by one own height.
     */
    public static AnimationSet createSlideDown(Context context) {
        AnimationSet exit = new AnimationSet(context, null);
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);

        translate.setDuration(250);
        exit.addAnimation(translate);
        return exit;
    }

    public static void animateTextView(TextView view, AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        rotate.setDuration(250);
        rotate.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scaleX.setDuration(250);
        scaleX.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scaleY.setDuration(250);
        scaleY.setInterpolator(overshootInterpolator);
        scaleY.addListener(listener);

        // The rotation runs first, then both scales run together; the listener sits on scaleY, so
        // its end callback fires after the whole sequence.
        set.play(scaleX).with(scaleY).after(rotate);
        set.start();
    }

    public static Bundle makeSharedElementBundle(Activity activity, View coverView, String name) {
        List<Pair<View, String>> sharedElementWithTransition = new ArrayList<>();
        // A null view leaves the list empty, producing a scene transition with no shared elements.
        if (coverView != null) {
            sharedElementWithTransition.add(Pair.create(coverView, name));
        }
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, sharedElementWithTransition.toArray(new Pair[sharedElementWithTransition.size()]));

        return optionsCompat.toBundle();
    }

    /**
     * fromHeight is read once, at call time, so the view should already be laid out; an unmeasured
     * view starts from 0.
     */
    public static void animateHeight(final View view, final int toHeight, long duration, Animator.AnimatorListener listener) {
        final int fromHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Maps the counter to a fraction; with fromHeight 200 and toHeight 400, a value of
                // 50 gives 0.5 and a height of 300. The first frame uses 0.01, not 0.
                float radio = ((int) (animation.getAnimatedValue())) / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(radio, fromHeight, toHeight);
                // Changing the layout params alone does not resize the view; requestLayout applies
                // the new height each frame.
                view.requestLayout();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration).start();
    }

    public static void shake(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, -5, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        // Three repeats in reverse mode give four 100 ms passes, left, back, left, back, so the
        // view ends where it started.
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
