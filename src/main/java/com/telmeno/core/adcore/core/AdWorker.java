/*
 * Runs one ad position through a load cycle whose state lives in the worker's fields. load fetches
 * the position config asynchronously, startLoaders builds and layers the loaders, runNextGroup
 * tries the layers one after another, and loadSucceed or loadFailed end the cycle. Group results
 * are posted to the main-thread handler, so those state changes happen there. A generation
 * counter, raised by reset, marks the callbacks of an abandoned cycle so they are ignored. After a
 * success, show checks the frequency cap before handing the activity to the winning loader.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfigManager;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.AdTrackerManager;
import unnamed.EventTracker;

/**
 * Loads and shows the ad of one position (scene).
 * <p>
 * {@link #load()} takes the position's config, builds one loader per config item through the networks'
 * factories ({@link AdSourceManager#createLoader}), groups them by priority into layers
 * ({@link AdLoaderStratifyGroup}: waterfall, or bidding when a loader bids) and runs the layers in order until one
 * fills; the listener then hears {@code onAdLoaded} (or {@code onAdFailed}) and {@link #show(Activity)} shows the
 * winner. Show, click, close, video and reward events of the winner go on to the listener.
 */
public class AdWorker {
    /**
     * The ad event the frequency caps count, and the code and message of its "shown" detail (FrequencyLimiter and
     * FrequencyCapper compare them with hidden strings; they are passed in the same form).
     */
    private static final String FREQUENCY_EVENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int FREQUENCY_SHOWN_CODE = 20001;
    private static final String FREQUENCY_SHOWN_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final Context context;
    private final SceneAdRequest request;
    private final String sceneAdId;
    private AdWorkerParams params;
    private IAdListener listener;
    /**
     * Bound to the main looper, so group results that come from other threads run loadSucceed and
     * runNextGroup on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PositionConfigBean positionConfig;
    private final List<AdLoaderStratifyGroup> groups = new ArrayList<>();
    /**
     * Index into groups of the layer now loading. It is -1 before the first runNextGroup.
     */
    private int currentGroup;
    private AdLoader succeedLoader;
    /**
     * True from load until loadSucceed, loadFailed or reset. It stops a second load from starting
     * and lets late group results be dropped.
     */
    private boolean loading;
    private long loadStartTime;
    /**
     * Time at which loadSucceed ran; trackMGet and trackMPrepare measure against it.
     */
    private long readyTime;
    private boolean getTracked;
    private boolean prepareTracked;
    /**
     * Raised by every reset. A config callback that carries an older value belongs to an abandoned
     * load and is ignored.
     */
    private int loadGeneration;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        // A null request gives a null scene id, which is then used as the position in the config
        // request.
        this.sceneAdId = request != null ? request.getPositionId() : null;
        // Default params, so the loaders never receive null.
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getRequest() {
        return request;
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    public AdLoader getLoader() {
        return succeedLoader;
    }

    public PositionConfigBean getAdData() {
        return positionConfig;
    }

    public boolean isReady() {
        return succeedLoader != null;
    }

    /** Loads the position's ad; the listener hears onAdLoaded or onAdFailed. */
    public void load() {
        // A load that is already running is not restarted; the caller hears the result of the
        // running one.
        if (loading) {
            return;
        }
        // reset destroys the previous groups and drops any loaded ad, so a ready ad is discarded
        // when load is called again.
        reset();
        // Captured after reset raised the counter. For example, if this load captures 3 and reset
        // runs before the config answers, loadGeneration becomes 4 and the answer is dropped.
        final int generation = loadGeneration;
        loading = true;
        loadStartTime = System.currentTimeMillis();
        LoaderConfigManager.getInstance().requestPositionConfig(sceneAdId, new LoaderConfigManager.PositionConfigCallback() {
            @Override
            public void onPositionConfig(PositionConfigBean bean) {
                if (generation != loadGeneration) {
                    return;
                }
                startLoaders(bean);
            }

            @Override
            public void onFail(String message) {
                if (generation != loadGeneration) {
                    return;
                }
                loadFailed(message);
            }
        });
    }

    /** Loads again only when nothing is loaded or loading (a preload that may come while an ad waits). */
    public void loadPushCacheSafe() {
        // Unlike load, this leaves a ready ad in place instead of resetting it.
        if (!loading && succeedLoader == null) {
            load();
        }
    }

    private void startLoaders(PositionConfigBean bean) {
        positionConfig = bean;
        List<PositionConfigBean.PositionConfigItem> items = bean.getAdConfig();
        // A config with no items ends the load at once with a failure that names the position.
        if (items == null || items.isEmpty()) {
            loadFailed("no ad config for " + sceneAdId);
            return;
        }
        // The position's own wait wins when it is positive; 0 or less falls back to the global
        // AdLoaderConfig wait. For example, 0 with a global 3000 gives 3000.
        long wait = bean.getBestWaiting() > 0 ? bean.getBestWaiting() : AdLoaderConfig.getInstance().getBestWaiting();
        // The TreeMap sorts layers by ascending priority value, so the lowest value loads first.
        // Items with equal priority share one group.
        Map<Integer, AdLoaderStratifyGroup> layers = new TreeMap<>();
        AdLoaderStratifyGroup.Callback callback = new AdLoaderStratifyGroup.Callback() {
            @Override
            public void onGroupSucceed(AdLoaderStratifyGroup group, AdLoader winner) {
                // Posted rather than called directly, because a group may answer on another thread
                // and loadSucceed changes worker state.
                handler.post(() -> loadSucceed(winner));
            }

            @Override
            public void onGroupFailed(AdLoaderStratifyGroup group, String message) {
                // A failed layer moves on to the next. Its message, or else the group's last fail
                // message, becomes the failure text if no layer is left.
                handler.post(() -> runNextGroup(message != null ? message : group.getLastFailMessage()));
            }
        };
        for (PositionConfigBean.PositionConfigItem item : items) {
            // Each loader gets its own LoaderListener wrapping a fresh WorkerListener; bind links
            // the two once the loader exists.
            AdLoaderStratifyGroup.LoaderListener loaderListener = new AdLoaderStratifyGroup.LoaderListener(new WorkerListener());
            AdLoader loader = AdSourceManager.getInstance().createLoader(context, item, loaderListener, params, sceneAdId);
            // Items that no registered source can build are skipped. If all of them are skipped,
            // the load fails below.
            if (loader == null) {
                continue;
            }
            loaderListener.bind(loader);
            AdLoaderStratifyGroup group = layers.get(item.getPriority());
            if (group == null) {
                group = new AdLoaderStratifyGroup(item.getPriority(), wait, callback);
                layers.put(item.getPriority(), group);
            }
            group.addLoader(loader);
        }
        // values() returns the groups in ascending key order, which is the order in which they
        // run.
        groups.addAll(layers.values());
        if (groups.isEmpty()) {
            loadFailed("no loader for " + sceneAdId);
            return;
        }
        // Starts at -1 because runNextGroup increments before indexing, so the first call runs
        // group 0.
        currentGroup = -1;
        runNextGroup(null);
    }

    private void runNextGroup(String lastMessage) {
        // After a reset or a finished load, a late failure from a group starts no further layers.
        if (!loading) {
            return;
        }
        currentGroup++;
        // For example, with 2 groups the third call makes currentGroup 2 and ends the load as
        // failed with the last message.
        if (currentGroup >= groups.size()) {
            loadFailed(lastMessage != null ? lastMessage : "no fill for " + sceneAdId);
            return;
        }
        groups.get(currentGroup).load();
    }

    private void loadSucceed(AdLoader winner) {
        // Drops a winner that arrives after reset, or after another result has already ended the
        // load.
        if (!loading) {
            return;
        }
        loading = false;
        succeedLoader = winner;
        readyTime = System.currentTimeMillis();
        // The statistics are cached under the scene id before the listener is told, so they are in
        // place when the caller reacts.
        AdCacheManager.getInstance().putStatisticsBean(sceneAdId, winner.getStatisticsAdBean());
        AdTrackerManager.getInstance().onAdLoaded(winner);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void loadFailed(String message) {
        // Callers have already checked the generation or the loading flag, so this only clears the
        // flag and reports.
        loading = false;
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    /** Shows the loaded ad; without one the listener hears onAdShowFailed. */
    public void show(Activity activity) {
        if (succeedLoader == null) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        String source = getSourceName(succeedLoader);
        // A positive result from the frequency check blocks the show, and the listener hears it as
        // a show failure; the debug flag is passed along.
        if (EventTracker.check(source, FREQUENCY_EVENT, succeedLoader.getPositionId(), false, AdConfigManager.isDebug()) > 0) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        // The event is recorded before the loader shows, so the count includes this attempt even
        // if the network then fails to show.
        EventTracker.onAdEvent(source, succeedLoader.getPositionId(), FREQUENCY_EVENT);
        succeedLoader.show(activity);
    }

    private static String getSourceName(AdLoader loader) {
        // A loader without a source gives the tracker a null name.
        return loader.getSource() != null ? loader.getSource().getSourceType() : null;
    }

    public void pause() {
        if (succeedLoader != null) {
            succeedLoader.pause();
        }
    }

    /** Drops the loaded ad and the loaders, so that the next load starts afresh. */
    public void reset() {
        for (AdLoaderStratifyGroup group : groups) {
            // Each group is destroyed, ending its loaders, before the list is emptied.
            group.destroy();
        }
        groups.clear();
        succeedLoader = null;
        loading = false;
        // Invalidates any config callback still on its way from an earlier load.
        loadGeneration++;
    }

    public void destroy() {
        reset();
        // The listener is dropped too, so events that still arrive from loaders reach no one.
        listener = null;
    }

    /** Marks that the caller took the loaded ad (for the time-to-use of the cache statistics). */
    public void trackMGet() {
        // Only the first call with a loaded ad records anything. It stores the time since
        // readyTime; for example, a take 500 ms after readyTime stores 500.
        if (!getTracked && succeedLoader != null) {
            getTracked = true;
            succeedLoader.getStatisticsAdBean().setCacheTake(System.currentTimeMillis() - readyTime);
        }
    }

    /** Marks that the caller prepared to show the loaded ad. */
    public void trackMPrepare() {
        if (!prepareTracked && succeedLoader != null) {
            prepareTracked = true;
            // Stores how long loading took, readyTime minus loadStartTime. For example, a start at
            // 1000 and ready at 1800 give 800 ms.
            succeedLoader.getStatisticsAdBean().setAdRequestTake(readyTime - loadStartTime);
        }
    }

    /** A readable summary of the loaded ad: position, network, placement, eCPM. */
    public String getAdInfo() {
        // Without a winner, this returns plain text rather than JSON.
        if (succeedLoader == null) {
            return sceneAdId + ": no ad";
        }
        // A JSON array holding the scene id, source type, placement id, eCPM and the loader's
        // class name.
        return JSON.toJSONString(new String[]{sceneAdId,
                succeedLoader.getSource() != null ? succeedLoader.getSource().getSourceType() : null,
                succeedLoader.getPositionId(), String.valueOf(succeedLoader.getEcpm()),
                succeedLoader.getClass().getSimpleName()});
    }

    /** Passes the winner's events on to the worker's listener, whatever listener is set when they come. */
    private class WorkerListener implements IAdListener2 {
        /**
         * Load results arrive through the groups' callback, so the per-loader load events are
         * ignored here.
         */
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailed(String msg) {
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            // Reads the current winner when the event comes, not the loader this listener was
            // built for.
            AdLoader shown = succeedLoader;
            if (shown != null) {
                // Records the shown detail for the frequency components before the listener hears
                // about the show.
                EventTracker.recordDetail(getSourceName(shown), shown.getPositionId(), FREQUENCY_EVENT,
                        FREQUENCY_SHOWN_CODE, FREQUENCY_SHOWN_MESSAGE);
            }
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onAdShowFailed(com.telmeno.core.adcore.core.bean.ErrorInfo errorInfo) {
            // A listener that only implements IAdListener gets the variant without error info.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onStimulateFail(com.telmeno.core.adcore.core.bean.ErrorInfo errorInfo) {
            // A plain IAdListener does not hear this event.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraRewardInfo) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(extraRewardInfo);
            }
        }
    }
}
