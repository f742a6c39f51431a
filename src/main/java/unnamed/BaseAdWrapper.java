/*
 * Holds one ad network's original ad object together with its event listener and native renderer,
 * and gives every network one shared set of view and event operations that subclasses fill in
 * through the abstract getters and the bind hooks. The show, click and show-failed notices are
 * handed to MainThreadUtils, and the listener is called from there. Binding runs in two stages:
 * bindViews calls onBindView at once and posts a delayed single-view bind on mainHandler, which
 * ends in bindViewList. bindViewList cancels anything still pending on that handler and calls
 * onBindViews only the first time. Each method times itself with debugLogMethodExcuteTime.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告视图（及广告事件）装饰器，
 * 一方面保存了原始的广告对象，另一方面提供了各个不同的广告平台统一的视图操作接口，
 * 各个广告平台各自实现。
 * @param <T> 原始广告对象
 */
public abstract class BaseAdWrapper<T> {
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The network SDK's own ad object, set once in the constructor for subclasses to read.
     */
    protected T adData;
    /**
     * May be null; each dispatch method checks it before calling.
     */
    protected IAdListener adListener;
    protected INativeAdRender nativeRender;
    protected List<String> imageUrls;
    /**
     * Bound to the main looper, so the delayed bind runs on the UI thread whatever thread built
     * the wrapper. bindViewList clears every message on this handler, so it must carry nothing but
     * that delayed bind.
     */
    protected Handler mainHandler;

    /**
     * Set to true by the first bindViewList call and never reset, which makes onBindViews a
     * one-time call per wrapper.
     */
    private boolean viewsBound;
    /**
     * The listener goes through setAdListener, so a subclass override of it also runs during
     * construction.
     */
    public BaseAdWrapper(T adData, IAdListener adListener) {
        this.adData = adData;
        setAdListener(adListener);
        mainHandler = new Handler(Looper.getMainLooper());
        viewsBound = false;
    }

    /** Releases the ad data of the network's SDK. */
    public abstract void destroy();

    public abstract int getAdTagResId();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrls();

    public abstract String getCallToAction();

    public abstract boolean isDownloadAd();

    public abstract String getAdvertiser();

    public abstract String getButtonText();

    /**
     * @return 广告视图
     */
    public abstract View getAdView();

    public void setNativeRender(INativeAdRender nativeRender) {
        long startTime = System.currentTimeMillis();
        this.nativeRender = nativeRender;
        debugLogMethodExcuteTime(startTime);
    }

    public void notifyAdShowed() {
        long startTime = System.currentTimeMillis();
        MainThreadUtils.runOnMainThread(this::dispatchAdShowed, false);
        debugLogMethodExcuteTime(startTime);
    }

    /**
     * Reads adListener when the task runs, not when it was posted, so a listener replaced in
     * between is the one that gets the event.
     */
    private void dispatchAdShowed() {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdShowed();
        }
        debugLogMethodExcuteTime(startTime);
    }

    public void notifyAdClicked() {
        long startTime = System.currentTimeMillis();
        MainThreadUtils.runOnMainThread(this::dispatchAdClicked, false);
        debugLogMethodExcuteTime(startTime);
    }

    private void dispatchAdClicked() {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClicked();
        }
        debugLogMethodExcuteTime(startTime);
    }

    public void notifyShowFailed(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        MainThreadUtils.runOnMainThread(() -> this.dispatchShowFailed(errorInfo), false);
        debugLogMethodExcuteTime(startTime);
    }

    private void dispatchShowFailed(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            // Only an IAdListener2 receives the ErrorInfo; a plain IAdListener gets the
            // no-argument callback and the error detail is dropped.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(errorInfo);
            } else {
                adListener.onAdShowFailed();
            }
        }
        debugLogMethodExcuteTime(startTime);
    }

    /**
     * 外部调用，把广告视图本身，以及一个可点击的局部视图传入，
     * 延迟200毫秒后再绑定可点击视图
     * @param container 广告容器视图
     * @param clickableView 可点击视图
     */
    @MainThread
    public void bindViews(@Nullable ViewGroup container, View clickableView) {
        long startTime = System.currentTimeMillis();
        // The subclass hook gets the raw container and view right away, before the delayed list
        // binding.
        onBindView(container, clickableView);
        // If bindViewList is called directly within the 200 ms, it removes this post. For example,
        // bindViews at 0 ms and bindViewList at 100 ms leaves only the explicit list binding.
        mainHandler.postDelayed(() -> this.bindClickableView(clickableView, container), 200);
        debugLogMethodExcuteTime(startTime);
    }

    /**
     * Turns the single clickable view into a one-element list so that both bind paths end in
     * bindViewList and share its once-only guard.
     */
    private void bindClickableView(View clickableView, ViewGroup container) {
        long startTime = System.currentTimeMillis();
        List<View> clickables = new ArrayList<>();
        clickables.add(clickableView);
        bindViewList(container, clickables);
        LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        debugLogMethodExcuteTime(startTime);
    }

    /**
     * 外部调用，绑定广告视图及其可点击视图，取消尚未执行的延迟绑定
     * @param container 广告视图
     * @param clickables 可点击视图列表
     */
    @MainThread
    public void bindViewList(@Nullable ViewGroup container, List<View> clickables) {
        long startTime = System.currentTimeMillis();
        // A null token removes every pending callback and message on mainHandler, which cancels a
        // delayed bind that has not run yet.
        mainHandler.removeCallbacksAndMessages(null);
        //只bind一次即可
        if (!viewsBound) {
            viewsBound = true;
            onBindViews(container, clickables);
        } else {
            // On later calls the clickables passed in are ignored apart from this warning.
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        debugLogMethodExcuteTime(startTime);
    }

    /**
     * 获取广告事件监听器
     */
    public IAdListener getAdListener() {
        long startTime = System.currentTimeMillis();
        debugLogMethodExcuteTime(startTime);
        return adListener;
    }

    /**
     * 设置广告事件监听器
     */
    public void setAdListener(IAdListener adListener) {
        long startTime = System.currentTimeMillis();
        this.adListener = adListener;
        debugLogMethodExcuteTime(startTime);
    }

    /**
     * Empty by default; subclasses override it to act on the views as soon as bindViews is called.
     */
    protected void onBindView(@Nullable ViewGroup container, View clickView) {
        long startTime = System.currentTimeMillis();
        debugLogMethodExcuteTime(startTime);

    }

    /**
     * Empty by default; subclasses do the real one-time binding of the container and its clickable
     * views here.
     */
    protected void onBindViews(@Nullable ViewGroup container, List<View> clickables) {
        long startTime = System.currentTimeMillis();
        debugLogMethodExcuteTime(startTime);

    }

    /**
     * Subtracts the start time from the current time in milliseconds and prints the result only
     * when it is greater than the fixed threshold.
     */
    private void debugLogMethodExcuteTime(long startTimeMs) {
        long costTime = (System.currentTimeMillis() - startTimeMs);
        if (costTime > 1687685133416L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null by default; subclasses that have an ad tag URL override it.
     */
    public String getAdTagUrl() {
        long startTime = System.currentTimeMillis();
        debugLogMethodExcuteTime(startTime);
        return null;
    }

    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        debugLogMethodExcuteTime(startTime);
        return null;
    }

    public String getAdSourceTag() {
        long startTime = System.currentTimeMillis();
        debugLogMethodExcuteTime(startTime);
        return null;
    }

    /**
     * Builds the JSON from the abstract getters. On Android, a null value passed to JSONObject.put
     * removes the key, so a field whose getter returns null does not appear.
     */
    public JSONObject toJson() {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCallToAction());
        } catch (JSONException e) {
        }
        debugLogMethodExcuteTime(startTime);
        return json;
    }

    @IdRes
    protected int getNativeRenderTagId() {
        long startTime = System.currentTimeMillis();
        // A view tag id that subclasses can use as the key when storing the native renderer on a
        // view.
        int note_native_render = R.id.tag_native_render;
        debugLogMethodExcuteTime(startTime);
        return note_native_render;
    }


    @Nullable
    protected ViewGroup getAdContainer2(ViewGroup viewGroup) {
        long startTime = System.currentTimeMillis();
        debugLogMethodExcuteTime(startTime);
        return null;
    }

    /**
     * @return 广告渠道，默认为null
     */
    public String getAdChannel() {
        long startTime = System.currentTimeMillis();
        debugLogMethodExcuteTime(startTime);
        return null;
    }
}
