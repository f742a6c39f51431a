/*
 * Wraps an AdController obtained from ComponentProvider and routes its callbacks through the inner
 * EventForwarder to a caller's AdListener. load starts loading and arms a 5-second timeout on this
 * object's Handler; if it fires, it reports onAdFailed and sets suppressNextEvent so the next real
 * result is dropped. A result that arrives in time cancels the timeout instead. showWithTag stores
 * a tag that the forwarder turns into an ATipView when the ad is shown. Under debug settings, load
 * and show are simulated with delayed callbacks and the ad controller is not used.
 */
package com.syvetor.drama.cache;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.core.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdController;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdParams;
import com.syvetor.basis.componentprovider.syh.bean.ErrorInfo;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.drama.debug.DebugSettings;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DelayedTaskUtils;
import unnamed.PlayStatsStore;

public class TipController {
    /**
     * Bound to the Looper of the constructing thread and used only for the load timeout. Each
     * removeCallbacksAndMessages(null) in this class cancels that timeout.
     */
    private Handler handler = new Handler();
    /**
     * Set by showWithTag. The first onAdShowed reads it and clears it, so a tip appears at most
     * once per show.
     */
    private String tag;


    /**
     * Each callback first runs the AdListener base implementation and then the delegate. Load
     * results and onAdShowed add extra steps before the delegate.
     */
    private class EventForwarder extends AdListener {
        private final AdListener delegate;
        private final AdController controller;

        public EventForwarder(AdController controller, AdListener delegate) {
            this.controller = controller;
            this.delegate = delegate;
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            super.onError(errorInfo);
            delegate.onError(errorInfo);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // A real result cancels a pending timeout. If the timeout has already fired,
            // suppressNextEvent is true and this result is dropped, so the delegate hears one
            // outcome per load.
            handler.removeCallbacksAndMessages(null);
            if (suppressNextEvent) {
                suppressNextEvent = false;
                return;
            }
            delegate.onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            super.onAdFailed(msg);
            // Same rule as onAdLoaded: cancel the timeout, or drop this failure if the timeout
            // already reported one.
            handler.removeCallbacksAndMessages(null);
            if (suppressNextEvent) {
                suppressNextEvent = false;
                return;
            }
            delegate.onAdFailed(msg);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            // Counts each showing under the ad unit id in PlayStatsStore. The count is skipped
            // when the bean or its id is null.
            if (controller.getBean() != null && controller.getBean().getAdUnitId() != null) {
                PlayStatsStore.INSTANCE.incrementCount(controller.getBean().getAdUnitId());
            }
            if (!TextUtils.isEmpty(tag)) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    ATipView tipView = new ATipView(activity);
                    // getBean here is the outer TipController's, and the stored tag becomes the
                    // tip's HTML. The same ad unit id is both stored and checked as the key, and
                    // no icon is set.
                    tipView.setTipData(getBean().getAdUnitId(), tag, null);
                    tipView.showDelayed(getBean().getAdUnitId());
                }
                // Cleared even when there is no top activity, so an old tag is not reused on the
                // next show.
                tag = null;
            }
            delegate.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            super.onAdShowFailed();
            delegate.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            delegate.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            super.onVideoFinish();
            delegate.onVideoFinish();
        }

        @Override
        public void onRewardFinish() {
            super.onRewardFinish();
            delegate.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
            super.onSkippedVideo();
            delegate.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            super.onStimulateSuccess();
            delegate.onStimulateSuccess();
        }

        @Override
        public void onAdExposed() {
            super.onAdExposed();
            delegate.onAdExposed();
        }
    }

    /**
     * Stays null only after the AdParams-only constructor. load and the debug show path check for
     * null before calling it.
     */
    private EventForwarder listener;
    private final AdController adController;
    /**
     * Shared by the timeout task and EventForwarder. load resets it before arming a new timeout.
     */
    private boolean suppressNextEvent = false;

    /**
     * The four constructors differ in what AdParams carries and in whether an EventForwarder is
     * attached to the controller.
     */
    public TipController(Context context, String adUnitId, ViewGroup adContainer,
                         AdListener delegate) {
        AdParams bean = new AdParams();
        bean.setContext(context);
        bean.setAdUnitId(adUnitId);
        bean.setContainer(adContainer);
        adController = ComponentProvider.getInstance().getAdComponentProvider().getAdController(bean);
        listener = new EventForwarder(adController, delegate);
        adController.setListener(listener);
    }

    public TipController(Context context, String adUnitId, AdListener delegate) {
        AdParams bean = new AdParams();
        bean.setContext(context);
        bean.setAdUnitId(adUnitId);
        adController = ComponentProvider.getInstance().getAdComponentProvider().getAdController(bean);
        listener = new EventForwarder(adController, delegate);
        adController.setListener(listener);
    }

    /**
     * No EventForwarder is created here, so listener stays null unless setListener is called
     * later.
     */
    public TipController(AdParams bean) {
        adController = ComponentProvider.getInstance().getAdComponentProvider().getAdController(bean);
    }

    public TipController(AdParams bean, AdListener delegate) {
        adController = ComponentProvider.getInstance().getAdComponentProvider().getAdController(bean);
        listener = new EventForwarder(adController, delegate);
        adController.setListener(listener);
    }

    private static void dismissAd(AdParams bean) {
        ComponentProvider.getInstance().getAdComponentProvider().getAdController(bean).dismiss();
    }

    /**
     * A positive delay posts the dismiss. Zero or a negative delay dismisses at once on the
     * caller's thread.
     */
    public static void dismissAfterDelay(AdParams bean, int delay) {
        if (delay > 0) {
            DelayedTaskUtils.postDelayed(() -> dismissAd(bean), delay);
        } else {
            ComponentProvider.getInstance().getAdComponentProvider().getAdController(bean).dismiss();
        }
    }

    public void load() {
        // Cancels any earlier timeout so repeated loads never leave two timers armed.
        handler.removeCallbacksAndMessages(null);
        if (AppUtils3.isDebug() && DebugSettings.isEnabled()) {
            // The debug path never calls adController.load. It reports a failure after 2000 ms
            // without arming a timeout or touching suppressNextEvent.
            DelayedTaskUtils.postDelayed(() -> {
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, 2000);
        } else {
            adController.load();
            suppressNextEvent = false;
            // Report a failure if nothing arrives in time, and swallow the late result
            handler.postDelayed(() -> {
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Set after reporting, so only the next onAdLoaded or onAdFailed is swallowed. For
                // example, a load at 0 ms times out at 5000 ms with a failure, and a result
                // arriving at 6000 ms is then dropped.
                suppressNextEvent = true;
            }, 5000);
        }
    }

    public void dismiss() {
        // The dismiss is forwarded only while UserPrefs reports ads enabled.
        if (UserPrefs.getInstance().isAdEnabled()) {
            adController.dismiss();
        }
    }

    public void showActivity(Activity activity) {
        showWithTag(activity, null);
    }

    public void showWithTag(Activity activity, String tag) {
        // Showing also cancels a pending load timeout.
        handler.removeCallbacksAndMessages(null);
        // Debug path: when a stored preference matches a decoded value, a fake shown-then-closed
        // pair is delivered after 2000 ms. The real show and the tip are both skipped.
        if (AppUtils3.isDebug() && PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            DelayedTaskUtils.postDelayed(() -> {
                if (listener != null) {
                    listener.onAdShowed();
                    listener.onAdClosed();
                }
            }, 2000);
            return;
        }

        // Stored before show so onAdShowed can read it. A null value, as passed by showActivity,
        // means no tip.
        this.tag = tag;
        adController.show(activity);
    }

    public AdParams getBean() {
        return adController.getBean();
    }

    public void pause() {
        adController.pause();
    }

    public void resume() {
        adController.resume();
    }

    public void destroy() {
        adController.destroy();
    }

    public AdInfo getInfo() {
        return adController.getInfo();
    }

    public boolean isReady() {
        return adController.isReady();
    }

    /**
     * The new forwarder goes onto the bean rather than through adController.setListener as in the
     * constructors. The timeout and debug paths then call this new forwarder.
     */
    public void setListener(AdListener listener) {
        this.listener = new EventForwarder(adController, listener);
        adController.getBean().setListener(this.listener);
    }

    /**
     * Delegates to the controller. destroy and release are separate calls on it.
     */
    public void release() {
        adController.release();
    }

}
