/*
 * Builds view animations and property animators for these effects: fade/scale entrances and exits,
 * slides, a height change and a shake. It also builds an activity scene-transition options bundle.
 * The AnimationSet factories return a new, unstarted set on each call and leave starting it to the
 * caller. animateTextIn, animateHeight and shake start their animations themselves. The static
 * interpolators are the only state kept between calls, and only the text animators reuse them.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 动画工具类
 */
public class AdAnimations {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    /**
     * Shared by the first animator in animateTextIn, so that step speeds up toward its end value
     * instead of easing out.
     */
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4, against the default of 2, makes the value go further past its target before
     * settling. The second and third animators in animateTextIn share this instance.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    public AdAnimations() {
        // Any attempt to instantiate throws, so the members can only be reached statically.
        throw new UnsupportedOperationException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     *  创建bounce动画
     */
    public static AnimationSet createBounceIn(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        // Scales from 0.8 to full size about a pivot at half the view's own width and height, so
        // the view grows from its center rather than its top-left corner.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // The fade completes at 100 ms while the scale runs to 150 ms, so the set as a whole lasts
        // 150 ms.
        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);
        // The interpolator is set on the set after both children are added, not on either child.
        set.setInterpolator(new BounceInterpolator());
          long duration = (System.currentTimeMillis() - startTime);
          if (duration > 1687685134046L) {
              System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return set;
      }
      public static AnimationSet createScaleFill(Context context) {
          long startTime = System.currentTimeMillis();
          AnimationSet set = new AnimationSet(context, null);
          new AlphaAnimation(0, 1);
          // Starts at half size around the view's center.
          ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF,
                  0.5f, Animation.RELATIVE_TO_SELF,
                  0.5f);
          scale.setDuration(3000);
          // fillAfter keeps the full-size last frame once the 3000 ms run ends, and fillBefore
          // false leaves the view unscaled before the start offset.
          scale.setFillAfter(true);
          scale.setFillBefore(false);
          // The bounce interpolator sits on the scale itself, so it applies however the set is
          // configured.
          scale.setInterpolator(new BounceInterpolator());
          set.addAnimation(scale);
          long duration = (System.currentTimeMillis() - startTime);
          if (duration > 1687685134046L) {
              System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return set;
    }
      
    public static AnimationSet createFadeScaleOut(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        // This mirrors createBounceIn: it shrinks to 0.8 around the center while fading from 1 to
        // 0, with the same 100/150 ms split.
        ScaleAnimation scale = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);
        // Uses a new OvershootInterpolator at the default tension, not the shared tension-4
        // instance.
        set.setInterpolator(new OvershootInterpolator());
          long duration = (System.currentTimeMillis() - startTime);
          if (duration > 1687685134046L) {
              System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return set;
      }
      public static AnimationSet createSlideUp(Context context) {
          long startTime = System.currentTimeMillis();
          AnimationSet set = new AnimationSet(context, null);

          // Y runs from 1 own height below the laid-out position back to 0, so the view rises into
          // place over 250 ms. X stays at 0 throughout.
          TranslateAnimation translateUp = new TranslateAnimation(
                  //参考系为自己
                  Animation.RELATIVE_TO_SELF, 0,
                  //结束位置
                  Animation.RELATIVE_TO_SELF, 0,
                  //参考系为自己
                  Animation.RELATIVE_TO_SELF, 1,
                  Animation.RELATIVE_TO_SELF, 0
          );
          translateUp.setDuration(250);
          set.addAnimation(translateUp);
          long duration = (System.currentTimeMillis() - startTime);
          if (duration > 1687685134046L) {
              System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return set;
    }

    public static AnimationSet createSlideDown(Context context) {
              long startTime = System.currentTimeMillis();
              AnimationSet set = new AnimationSet(context, null);
              // Y moves from the laid-out position to one own height below it. No fillAfter is
              // set, so once the set ends the view is drawn back in place unless the caller hides
              // it.
              TranslateAnimation translateDown = new TranslateAnimation(
                      //参考系为自己
                      Animation.RELATIVE_TO_SELF, 0,
                      //结束位置
                      Animation.RELATIVE_TO_SELF, 0,
                      //参考系为自己
                      Animation.RELATIVE_TO_SELF, 0,
                      Animation.RELATIVE_TO_SELF, 1
              );
              translateDown.setDuration(250);
              //将动画添加到动画组中
              set.addAnimation(translateDown);
              long duration = (System.currentTimeMillis() - startTime);
              if (duration > 1687685134046L) {
                  System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
              }
              return set;
    }

    public static void animateTextIn(TextView text, AnimatorListenerAdapter animationEndListener) {
        long startTime = System.currentTimeMillis();
        AnimatorSet set = new AnimatorSet();
        // This animator runs alone first for 250 ms, from 0 to 360, on the property whose name
        // comes from the decoded string.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(text,
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0,
                360);
        //设置该动画的时长
        firstAnimator.setDuration(250);
        //设置该动画的插值器
        firstAnimator.setInterpolator(accelerateInterpolator);
        // This and the third animator both run from 0.2 to 1 on their properties with the
        // tension-4 overshoot.
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(text,
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f,
                1f);
        secondAnimator.setDuration(250);
        secondAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator thirdAnimator = ObjectAnimator.ofFloat(text,
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f,
                1f);
        thirdAnimator.setDuration(250);
        thirdAnimator.setInterpolator(overshootInterpolator);
        // Only the third animator carries the caller's listener. It runs alongside the second
        // after the first, so the end callback comes at about 500 ms.
        thirdAnimator.addListener(animationEndListener);
        // Chaining gives this order: first runs alone, then second and third start together when
        // it ends.
        set.play(secondAnimator).with(thirdAnimator).after(firstAnimator);
        set.start();//开始执行动画
          long duration = (System.currentTimeMillis() - startTime);
          if (duration > 1687685134046L) {
              System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      }
      /**
       * Wraps at most one view/transition-name pair. A null view gives an empty array, so the
       * bundle carries no shared elements.
       */
      public static Bundle makeSharedElementOptions(Activity activity, View findViewById, String transName) {
          long startTime = System.currentTimeMillis();
          List<Pair<View, String>> toPass = new ArrayList<>();
          if (findViewById != null) {
              toPass.add(Pair.create(findViewById, transName));
          }
          Bundle options =
                  ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                          toPass.toArray(new Pair[toPass.size()])).toBundle();
          long duration = (System.currentTimeMillis() - startTime);
          if (duration > 1687685134046L) {
              System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return options;
      }
      
      /**
       * Animates the view's layout height from its current height to the given height over the
       * given duration in milliseconds. The caller's listener, if any, receives the animator's
       * callbacks.
       */
      public static void animateHeight(final View view, final int height, long duration,
            android.animation.Animator.AnimatorListener animatorListener) {
                long startTime = System.currentTimeMillis();
                // The start height is read once, at call time. A view not yet laid out reports 0
                // here and so grows from 0.
                final int startHeight = view.getHeight();
                // Counts 1 to 100 and treats the value as a percentage. The first frame is
                // therefore already 1% along, and the value 100 lands exactly on the target
                // height.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long updateStartTime = System.currentTimeMillis();
                // Example: start 200, target 600, animated value 50 gives fraction 0.5, and
                // IntEvaluator yields 200 + 0.5 × 400 = 400.
                float fraction = ((Integer) animation.getAnimatedValue()) / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // Writes straight into the existing layout params, so the view must already have
                // params. requestLayout is then needed for the new height to be measured and
                // drawn.
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, height);
                view.requestLayout();
                long duration = (System.currentTimeMillis() - updateStartTime);
                if (duration > 1687685134046L) {
                    System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // A null listener is allowed and simply not attached.
        if (animatorListener != null) {
            valueAnimator.addListener(animatorListener);
        }
        // setDuration returns the same animator, so it is started in the same expression.
        valueAnimator.setDuration(duration).start();
          long duration1 = (System.currentTimeMillis() - startTime);
          if (duration1 > 1687685134046L) {
              System.out.println(duration1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      }
      
      /**
       * 抖动
       */
      public static void shake(View v) {
          long startTime = System.currentTimeMillis();
          // Offsets are absolute pixels, not fractions: X goes from 0 to 5 px left, and Y stays at
          // 0.
          Animation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
          translateAnimation.setInterpolator(new OvershootInterpolator());
          translateAnimation.setDuration(100);
          // Three repeats in REVERSE mode make four 100 ms passes (out, back, out, back). The
          // shake therefore lasts 400 ms and ends at the starting position.
          translateAnimation.setRepeatCount(3);
          translateAnimation.setRepeatMode(Animation.REVERSE);
          v.startAnimation(translateAnimation);
          long duration = (System.currentTimeMillis() - startTime);
          if (duration > 1687685134046L) {
              System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      }
}
