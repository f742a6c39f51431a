/*
 * Lays out a full-screen splash ad: the banner image sits over a blurred copy of itself, and a
 * circular countdown ring presses the close button when it runs out. setNativeDate finds the ring,
 * close and background views, styles the ring, and builds a 3-second animator that fills the ring
 * from 0 to 1. It then calls loading(), which posts loadSuccess() to the banner container.
 * loadSuccess() reads the measured container size to show or hide the blurred background and then
 * starts the countdown. The custom banner render blurs each bitmap it shows into the background
 * view, and destroy() detaches and cancels the animator.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.concurrent.TimeUnit;

import unnamed.BaseAdWrapper;
import unnamed.ViewUtils;

public class SplashStyle extends BaseFeedRender {

    /**
     * Blurred full-bleed background. It is assigned only in setNativeDate, and both the banner
     * render callback and loadSuccess show or hide it.
     */
    private ImageView mBg;
    /**
     * Countdown ring. It is driven by mAnimator's 0..1 value and is given the animator itself in
     * setNativeDate.
     */
    private CircleProgressView2 mProgress;
    /**
     * Close button. The countdown clicks it when it ends, and getCloseBtn returns it, so
     * getCloseBtn gives null until setNativeDate has run.
     */
    private View mClose;

    /**
     * Three-second countdown. It is null before setNativeDate and after destroy, and loadSuccess
     * checks for null before starting it.
     */
    private ValueAnimator mAnimator;

    public SplashStyle(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Subclasses the render so that each bitmap it displays is also blurred into mBg. The
        // callback uses mBg, which setNativeDate assigns, so that method is expected to have run
        // first.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer()) {
            @Override
            protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
                long startTime = System.currentTimeMillis();
                super.tryAndShow(bitmap, imageView);
                // blurBitmap returns null when any step throws, and then the background is hidden
                // instead of showing a stale or empty image.
                Bitmap blurBitmap = SplashStyle.this.blurBitmap(imageView.getContext(), bitmap);
                if (blurBitmap != null) {
                    mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mBg.setImageBitmap(blurBitmap);
                } else {
                    ViewUtils.hide(mBg);
                }
                long estimatedTime = System.currentTimeMillis() - startTime;
                if(estimatedTime > 1687685133528L) {
                    System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        render.setImageStyle(1);
        setBannerRender(render);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseAdWrapper<?> data) {
        long startTime = System.currentTimeMillis();
        mProgress = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        mClose = mAdContainer.findViewById(R.id.close_btn);
        mBg = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);

        Context context = mProgress.getContext();
        // The dimension comes back as an int in pixels and is widened to float, because the ring's
        // stroke width and the halved margins below both use it.
        float roundWidth = context.getResources().getDimensionPixelOffset(R.dimen.ssdk_splash_style_close_progress_width);
        mProgress.setProgressColor(ContextCompat.getColor(context, R.color.ssdk_splash_style_close_progress_color));
        mProgress.setProgressWidth(roundWidth);
        ViewGroup.LayoutParams params = mClose.getLayoutParams();
        // The close button is inset on all four sides by half the ring width only when its parent
        // uses margin params. For example, a width of 6 px gives 3 px, and 5 px truncates to 2 px.
        if(params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins((int)(roundWidth/2),(int)(roundWidth/2),(int)(roundWidth/2),(int)(roundWidth/2));
            mClose.setLayoutParams(params);
        }
        // Animates a fraction from 0 to 1 so the value can be passed straight to the ring as its
        // progress.
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime = System.currentTimeMillis();
                float progress = (float) animation.getAnimatedValue();
                mProgress.setProgress(progress);
                long estimatedTime = System.currentTimeMillis() - startTime;
                if(estimatedTime > 1687685133528L) {
                    System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                long startTime = System.currentTimeMillis();
                long estimatedTime = System.currentTimeMillis() - startTime;
                if(estimatedTime > 1687685133528L) {
                    System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                long startTime = System.currentTimeMillis();
                // Countdown finished: close the splash
                mClose.performClick();
                long estimatedTime = System.currentTimeMillis() - startTime;
                if(estimatedTime > 1687685133528L) {
                    System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                long startTime = System.currentTimeMillis();
                long estimatedTime = System.currentTimeMillis() - startTime;
                if(estimatedTime > 1687685133528L) {
                    System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                long startTime = System.currentTimeMillis();
                long estimatedTime = System.currentTimeMillis() - startTime;
                if(estimatedTime > 1687685133528L) {
                    System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        // Three seconds, i.e. 3000 ms, from the start in loadSuccess to the onAnimationEnd close
        // click.
        mAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));
        // The parent binding runs after the views are looked up and the animator is built, but
        // before the animator is handed to the ring and the countdown is scheduled.
        super.setNativeDate(data);

        mProgress.setAnimator(mAnimator);
        // Starts the countdown indirectly: loading() only posts loadSuccess, which is what calls
        // start().
        loading();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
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
        TextView view = mAdContainer.findViewById(R.id.default_btn);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_subtitle);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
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
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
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
        // No single banner ImageView exists in this layout. The banner is drawn into
        // getBannerContainer() by the render instead.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.ssdk_splash_style_layout_1;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = mAdContainer.findViewById(R.id.fl_ad_img);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // Returns the field cached by setNativeDate rather than looking it up again, so it is null
        // before that call.
        View view = mClose;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    /**
     * Produces a same-size ARGB_8888 copy of the bitmap through a RenderScript intrinsic blur with
     * radius 5, then draws a flat colour over it. The RenderScript context is destroyed in finally
     * on both the success path and the failure path. Any exception yields null.
     */
    protected Bitmap blurBitmap(Context context, Bitmap bitmap) {
        long startTime = System.currentTimeMillis();
        RenderScript rs = null;
        Bitmap outputBitmap;
        try {
            Bitmap inputBitmap = bitmap;
            outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // Uses the application context so the RenderScript instance does not hold on to an
            // Activity.
            rs = RenderScript.create(context.getApplicationContext());
            final Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
            final Allocation output = Allocation.createFromBitmap(rs, outputBitmap);
            final ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));
            // 模糊程度
            scriptIntrinsicBlur.setRadius(5f);
            // 设置input
            scriptIntrinsicBlur.setInput(input);
            // 执行 output 会被修改
            scriptIntrinsicBlur.forEach(output);
            // The blur writes into the output allocation. It must be copied back before the Canvas
            // below draws on the bitmap, or the overlay would be painted onto unblurred, empty
            // pixels.
            output.copyTo(outputBitmap);

            Canvas canvas = new Canvas(outputBitmap);
            // The colour string is parsed at call time. A parse failure here falls into the catch
            // and discards the blurred bitmap.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception ignored) {
            return null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            long estimatedTime = System.currentTimeMillis() - startTime;
            if(estimatedTime > 1687685133529L) {
                System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return outputBitmap;
    }

    /**
     * Makes the ad's content layer visible, then defers loadSuccess through the container's
     * message queue rather than calling it directly. By the time it runs, the container can report
     * measured sizes.
     */
    protected void loading() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = getBannerContainer();
        View view = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        view.setVisibility(View.VISIBLE);
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                loadSuccess();
                long estimatedTime = System.currentTimeMillis() - startTime;
                if(estimatedTime > 1687685133528L) {
                    System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides background visibility from the container's aspect ratio, then starts the countdown.
     */
    protected void loadSuccess() {
        long startTime = System.currentTimeMillis();
        if (mAdContainer != null) {
            // These sizes are the ones from the last measure pass. If the container has not been
            // measured, both are 0, the ratio is 0/0 = NaN, the comparison is false, and mBg is
            // hidden.
            float height = mAdContainer.getMeasuredHeight();
            float width = mAdContainer.getMeasuredWidth();
            // Show the blurred background only when the container is taller than 16:9
            if ((height * 1.0f / width) > (16f / 9f)) {
                ViewUtils.show(mBg);
            } else {
                ViewUtils.hide(mBg);
            }
        }
        // The animator is null if destroy ran before this posted call, so a late post never
        // restarts a discarded countdown.
        if (mAnimator != null) {
            mAnimator.start();
        }
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listeners are removed before cancel() because a running animator reports onAnimationEnd when
     * cancelled. Left attached, that listener would click the close button during teardown.
     * Nulling the field stops a pending loadSuccess from starting it.
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        long estimatedTime = System.currentTimeMillis() - startTime;
        if(estimatedTime > 1687685133529L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
