/*
 * Wraps another native ad render so that its root view sits inside the imported NativeAdContainer.
 * The constructor puts a new NativeAdContainer into the wrapped container's place in its parent,
 * using the same index and layout params, and then nests the original container inside it. After
 * that, getAdContainer returns the new wrapper, while every other interface method forwards to the
 * wrapped render and returns its result unchanged. Each method times its work with
 * System.currentTimeMillis and prints the elapsed milliseconds only when they exceed a fixed
 * constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdContainerRender implements INativeAdRender {

    /**
     * Receives every call except getAdContainer; its views stay live as descendants of
     * adContainer.
     */
    protected final INativeAdRender wrappedRender;
    /**
     * Built once in the constructor with the wrapped container's Context; it holds that container
     * as its child.
     */
    protected final NativeAdContainer adContainer;

    /**
     * render.getAdContainer() must return a non-null view, because getContext is called on it
     * straight away.
     */
    public NativeAdContainerRender(INativeAdRender render) {
        this.wrappedRender = render;
        ViewGroup container = render.getAdContainer();
        adContainer = new NativeAdContainer(container.getContext());
        // 移除父视图, 添加容器到父视图中
        if (container.getParent() != null) {
            // Index and params are read before removeView so the wrapper takes the same slot and
            // sizing; a container at index 2 of its parent leaves adContainer at index 2.
            ViewGroup parent = (ViewGroup) container.getParent();
            int index = parent.indexOfChild(container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // Removal must come first, because Android's addView throws IllegalStateException for
            // a child that already has a parent, which would break the addView below.
            parent.removeView(container);
            parent.addView(adContainer, index, params);
        }
        // Runs even when the container had no parent; in that case adContainer is attached
        // nowhere, and the caller must add getAdContainer()'s result to a layout itself.
        adContainer.addView(container);
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView adTitleTV = wrappedRender.getAdTitleTV();
        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed time is compared with this constant, and the line prints elapsed joined to the
        // decoded string only when it is larger; the delegate's result is returned either way.
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return adTitleTV;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView adTagIV = wrappedRender.getAdTagIV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return adTagIV;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        long startTime = System.currentTimeMillis();
        // Forwards the flag unchanged; the wrapper's own layout params are not touched here.
        wrappedRender.setWrapHeight(wrapHeight);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getAdContainer() {
        long startTime = System.currentTimeMillis();
        // Returns the wrapper, not the delegate's container; because the cast is unchecked, a
        // caller that binds T to a type NativeAdContainer is not gets a ClassCastException at its
        // own assignment.
        T t = (T) adContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return t;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView iconIV = wrappedRender.getIconIV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return iconIV;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context context = wrappedRender.getContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return context;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView desTV = wrappedRender.getDesTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return desTV;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Passed straight from the delegate, so the layout id describes only the inner view, not
        // the wrapping NativeAdContainer.
        int adContainerLayout = wrappedRender.getAdContainerLayout();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return adContainerLayout;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        long startTime = System.currentTimeMillis();
        wrappedRender.setEnableDownloadGuide(enable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The banner container comes from the delegate and sits inside adContainer only if it lies
        // under the wrapped container.
        ViewGroup bannerContainer = wrappedRender.getBannerContainer();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return bannerContainer;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView btnTV = wrappedRender.getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return btnTV;
    }

    @Override
    public void setNativeDate(BaseAdWrapper<?> adDate) {
        long startTime = System.currentTimeMillis();
        // Ad data goes only to the delegate; nothing is bound to adContainer here.
        wrappedRender.setNativeDate(adDate);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

    }

    @Override
    public void setDisplayMarquee(boolean display) {
        long startTime = System.currentTimeMillis();
        wrappedRender.setDisplayMarquee(display);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtn = wrappedRender.getCloseBtn();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return closeBtn;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click view is the delegate's view, now a descendant of adContainer once the
        // constructor has run.
        View clickView = wrappedRender.getClickView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        // The same timing check applies; the image view is passed through unchanged.
        ImageView bannerIV = wrappedRender.getBannerIV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133740L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return bannerIV;
    }
}
