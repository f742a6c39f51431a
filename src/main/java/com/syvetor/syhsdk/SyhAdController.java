/*
 * Lazily builds one AdWorker per controller, with itself as the worker's listener, so every
 * framework callback passes through here before reaching the bean's listener. load and show create
 * the worker if needed; pause, isReady and getInfo only look at an existing one. destroy and
 * release drop the kept cache entry and the worker, and the next load then starts a fresh worker.
 */
package com.syvetor.syhsdk;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdController;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.SessionHolder;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdParams;
import com.syvetor.basis.componentprovider.syh.bean.LoadOptions;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.basis.utils.ContextHolder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.UUID;

/**
 * The app's ad controller of one ad position, over the ad framework's {@link AdWorker}: the worker loads and shows
 * the position's ad (into the bean's container, where it has one), and its events reach the bean's listener. The ad of
 * a cache preload ({@link LoadOptions} with its flag) is kept as a {@link ValidCache} of its key until it is shown.
 * Each loaded ad's eCPM and each watched video go to the {@link SessionHolder} (read by the high-eCPM check).
 */
public class SyhAdController implements AdController, IAdListener {
    private final AdParams bean;
    private AdWorker worker;
    /**
     * The entry this controller put into the provider's valid-cache store; it holds at most one at
     * a time.
     */
    private ValidCache cache;

    public SyhAdController(AdParams bean) {
        this.bean = bean;
    }

    private AdWorker worker() {
        if (worker == null) {
            // Falls back to the holder's context when the bean carries none.
            Context context = bean.getContext() != null ? bean.getContext() : ContextHolder.getContext();
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(bean.getContainer());
            worker = new AdWorker(context, new SceneAdRequest(bean.getAdUnitId()), params, this);
        }
        return worker;
    }

    @Override
    public void setListener(AdListener listener) {
        bean.setListener(listener);
    }

    @Override
    public AdParams getBean() {
        return bean;
    }

    @Override
    public void load() {
        worker().load();
    }

    @Override
    public void show(Activity activity) {
        // The kept ad is about to be used, so its cache entry is withdrawn before showing.
        dropCache();
        worker().show(activity);
    }

    /** Takes the shown ad out of the bean's container. */
    @Override
    public void dismiss() {
        if (bean.getContainer() != null) {
            bean.getContainer().removeAllViews();
        }
    }

    @Override
    public void pause() {
        // Does not create a worker just to pause it.
        if (worker != null) {
            worker.pause();
        }
    }

    /** The ad framework's loaders keep playing on their own after a pause: nothing to do. */
    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        dropCache();
        if (worker != null) {
            worker.destroy();
            // Nulled so the next worker() call builds a new worker instead of reusing a destroyed
            // one.
            worker = null;
        }
    }

    /** The loaded ad's eCPM and network; null while no ad is loaded. */
    @Override
    public AdInfo getInfo() {
        AdLoader loader = worker != null ? worker.getLoader() : null;
        if (loader == null) {
            return null;
        }
        AdInfo info = new AdInfo();
        info.setResult(true);
        // The eCPM is stored as text, so 12.5 becomes "12.5"; the source type stays null when the
        // loader has no source.
        info.setValue(String.valueOf(loader.getEcpm()));
        info.setSource(loader.getSource() != null ? loader.getSource().getSourceType() : null);
        return info;
    }

    @Override
    public boolean isReady() {
        // False before the first load and after destroy.
        return worker != null && worker.isReady();
    }

    @Override
    public void release() {
        destroy();
    }

    /** The bean's listener, or one that ignores the events while none is set. */
    private AdListener listener() {
        // A fresh AdListener per event keeps the callbacks below free of null checks.
        return bean.getListener() != null ? bean.getListener() : new AdListener();
    }

    private void dropCache() {
        if (cache != null) {
            ComponentProvider.getInstance().dropValidCache(bean.getAdUnitId(), cache);
            cache = null;
        }
    }

    @Override
    public void onAdLoaded() {
        if (worker != null && worker.getLoader() != null) {
            // Recorded for every loaded ad, whether or not it is a cache preload.
            SessionHolder.onAdLoaded(worker.getLoader().getEcpm());
        }
        // Only a LoadOptions bean with its flag set keeps a cache entry; worker and loader are
        // checked again because the eCPM comes from the loader.
        if (bean instanceof LoadOptions && ((LoadOptions) bean).getFlag() && worker != null && worker.getLoader() != null) {
            // Replaces any earlier entry, so a controller never holds two.
            dropCache();
            cache = new ValidCache();
            // A random id tells entries of the same ad unit apart.
            cache.id = UUID.randomUUID().toString();
            cache.ecpm = worker.getLoader().getEcpm();
            cache.label = bean.getAdUnitId();
            ComponentProvider.getInstance().keepValidCache(bean.getAdUnitId(), cache);
        }
        // The listener hears of the load only after the cache entry is in place.
        listener().onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        listener().onAdFailed(msg);
    }

    @Override
    public void onAdClicked() {
        listener().onAdClicked();
    }

    @Override
    public void onAdShowed() {
        listener().onAdShowed();
    }

    @Override
    public void onAdShowFailed() {
        listener().onAdShowFailed();
    }

    @Override
    public void onAdClosed() {
        listener().onAdClosed();
    }

    @Override
    public void onSkippedVideo() {
        listener().onSkippedVideo();
    }

    @Override
    public void onVideoFinish() {
        // Counted before the listener is told.
        SessionHolder.onVideoWatched();
        listener().onVideoFinish();
    }

    @Override
    public void onStimulateSuccess() {
        listener().onStimulateSuccess();
    }

    @Override
    public void onRewardFinish() {
        listener().onRewardFinish();
    }
}
