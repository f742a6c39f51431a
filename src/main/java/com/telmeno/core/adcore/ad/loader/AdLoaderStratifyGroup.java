/*
 * Runs one priority layer of loaders and reports a single outcome, a winner or a failure message,
 * to its Callback. load() either starts every loader at once and counts the answers down in
 * pending, or starts them one by one through current. The loaders answer through onLoaderSucceed
 * and onLoaderFailed, and a main-thread timer covers loaders that never answer. The finished flag,
 * changed under the group's lock, lets succeed, fail and decideBidding act only once, so later
 * answers, timers or destroy() are ignored. LoaderListener is the per-loader adapter that routes
 * load results here and passes everything else on to the worker.
 */
package com.telmeno.core.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One priority layer of a position's loaders.
 * <p>
 * A waterfall layer asks its loaders one after the other and takes the first that fills; a bidding layer (any
 * loader with the bidding property) asks all at once, waits for all of them or the layer's time, and takes the one
 * with the highest eCPM: the winner gets {@link AdLoader#biddingECPMWin}, the others {@link AdLoader#biddingECPMLoss}.
 */
public class AdLoaderStratifyGroup {

    /** What the worker hears from a layer. */
    public interface Callback {
        void onGroupSucceed(AdLoaderStratifyGroup group, AdLoader winner);

        void onGroupFailed(AdLoaderStratifyGroup group, String message);
    }

    private final int priority;
    private final List<AdLoader> loaders = new ArrayList<>();
    /**
     * The bidding layer's total wait, or each waterfall loader's own wait, in milliseconds.
     */
    private final long waitMillis;
    private final Callback callback;
    /**
     * Main-looper handler, so onTimeout always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    private boolean bidding;
    /**
     * -1 before the waterfall starts; after that, the index of the loader being waited on.
     */
    private int current = -1;
    /**
     * Bidding answers still expected; reaching 0 triggers the decision.
     */
    private int pending;
    private boolean finished;
    /**
     * Set only by a bidding time-out.
     */
    private boolean timeout;
    private AdLoader lastFailedLoader;

    public AdLoaderStratifyGroup(int priority, long waitMillis, Callback callback) {
        this.priority = priority;
        this.waitMillis = waitMillis;
        this.callback = callback;
    }

    public void addLoader(AdLoader loader) {
        loaders.add(loader);
        loader.setParentAdLoaderStratifyGroup(this);
        // Any one bidding loader turns the whole layer into a bidding layer, even when the others
        // are waterfall loaders.
        if (loader.isBiddingMode()) {
            bidding = true;
        }
    }

    public List<AdLoader> getLoaders() {
        return loaders;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isBidding() {
        return bidding;
    }

    /** Why the layer's last loader failed (read late: loaders often state the reason after giving up). */
    public String getLastFailMessage() {
        return lastFailedLoader != null ? lastFailedLoader.getLoadFailMessage() : null;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public void load() {
        // An empty layer fails at once with the message "empty layer".
        if (loaders.isEmpty()) {
            fail("empty layer");
            return;
        }
        if (bidding) {
            // pending is set before any load starts, because a loader may answer inside its own
            // load() call, for example when load catches an exception and calls loadNext.
            synchronized (this) {
                pending = loaders.size();
            }
            // A single timer covers the whole bidding layer and starts before the loads.
            handler.postDelayed(timeoutTask, waitMillis);
            // Iterates over a copy so the loop is not disturbed if the list changes while loaders
            // answer synchronously.
            for (AdLoader loader : new ArrayList<>(loaders)) {
                loader.load();
            }
        } else {
            loadNextInWaterfall();
        }
    }

    private void loadNextInWaterfall() {
        AdLoader next;
        synchronized (this) {
            if (finished) {
                return;
            }
            // Advances under the lock; past the last loader, the layer fails with the last
            // loader's reason.
            current++;
            if (current >= loaders.size()) {
                next = null;
            } else {
                next = loaders.get(current);
            }
        }
        if (next == null) {
            fail(getLastFailMessage());
            return;
        }
        // Restarts the timer so each waterfall loader gets the full waitMillis.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, waitMillis);
        next.load();
    }

    void onLoaderSucceed(AdLoader loader) {
        if (bidding) {
            biddingAnswered();
        } else if (isCurrent(loader)) {
            succeed(loader);
        }
    }

    void onLoaderFailed(AdLoader loader) {
        // Recorded before the check, so even an ignored failure can become the layer's final
        // reason.
        lastFailedLoader = loader;
        if (bidding) {
            biddingAnswered();
        } else if (isCurrent(loader)) {
            loadNextInWaterfall();
        }
    }

    /** Counts one bidding loader's answer; the last one decides. */
    private void biddingAnswered() {
        boolean decide;
        synchronized (this) {
            if (finished) {
                return;
            }
            // Successes and failures count alike; with 3 loaders, the third answer, whatever it
            // is, runs the decision.
            pending--;
            decide = pending <= 0;
        }
        if (decide) {
            decideBidding();
        }
    }

    /** Whether the loader is the waterfall's current one and the group still runs. */
    private synchronized boolean isCurrent(AdLoader loader) {
        return !finished && current >= 0 && loaders.get(current) == loader;
    }

    private void onTimeout() {
        // Marks every unanswered loader timed out so their late fills and failures are dropped,
        // then decides from what has filled; finished then stops the remaining answers.
        if (bidding) {
            timeout = true;
            for (AdLoader loader : loaders) {
                if (!loader.isLoadSucceed()) {
                    loader.setTimeOut();
                }
            }
            decideBidding();
        } else {
            AdLoader stuck;
            synchronized (this) {
                stuck = current >= 0 && current < loaders.size() ? loaders.get(current) : null;
            }
            // A loader that already filled is left alone; otherwise it gets the reason "timeout",
            // becomes the last failure, and the next loader starts.
            if (stuck != null && !stuck.isLoadSucceed()) {
                stuck.loadFailStat("timeout");
                lastFailedLoader = stuck;
                stuck.setTimeOut();
                loadNextInWaterfall();
            }
        }
    }

    private void decideBidding() {
        AdLoader winner = null;
        AdLoader second = null;
        synchronized (this) {
            if (finished) {
                return;
            }
            for (AdLoader loader : loaders) {
                if (!loader.isLoadSucceed()) {
                    continue;
                }
                // Keeps the best two by getEcpmByProperty in one pass, so eCPMs 3, 5, 4 give
                // winner 5 and runner-up 4; on a tie the earlier loader stays, since only a
                // strictly higher value replaces it.
                if (winner == null || loader.getEcpmByProperty() > winner.getEcpmByProperty()) {
                    second = winner;
                    winner = loader;
                } else if (second == null || loader.getEcpmByProperty() > second.getEcpmByProperty()) {
                    second = loader;
                }
            }
        }
        // When no loader filled, the layer fails with the last recorded reason, which may be null.
        if (winner == null) {
            fail(getLastFailMessage());
            return;
        }
        // The winner hears first, then every other loader that filled hears of its loss; loaders
        // that did not fill get no notice.
        winner.biddingECPMWin(second);
        for (AdLoader loader : loaders) {
            if (loader != winner && loader.isLoadSucceed()) {
                loader.biddingECPMLoss(winner);
            }
        }
        succeed(winner);
    }

    private void succeed(AdLoader winner) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        handler.removeCallbacks(timeoutTask);
        // Every winner, a waterfall one included, points winningAdLoader at itself.
        winner.winningAdLoader = winner;
        winner.reportLoadStat();
        callback.onGroupSucceed(this, winner);
    }

    private void fail(String message) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        handler.removeCallbacks(timeoutTask);
        callback.onGroupFailed(this, message);
    }

    public void destroy() {
        // Stops the timer and marks the layer finished so pending answers do nothing, then marks
        // each loader timed out so its late callbacks are dropped before it is released.
        handler.removeCallbacks(timeoutTask);
        synchronized (this) {
            finished = true;
        }
        for (AdLoader loader : loaders) {
            loader.setTimeOut();
            loader.destroy();
        }
    }

    /**
     * The listener a worker hands to each loader: the load result goes to the loader's layer, everything after
     * (show, click, close, video, reward) goes on to the worker's listener.
     */
    public static class LoaderListener implements IAdListener2 {
        private final IAdListener target;
        private AdLoader loader;

        public LoaderListener(IAdListener target) {
            this.target = target;
        }

        /**
         * Must be called before the loader loads; until then, load results are dropped while show
         * and click events still reach the worker.
         */
        public void bind(AdLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onAdLoaded() {
            if (loader != null) {
                loader.onLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // A network failure keeps its message and moves the layer on; loadNext drops it after
            // a time-out.
            if (loader != null) {
                loader.loadFailStat(msg);
                loader.loadNext();
            }
        }

        @Override
        public void onAdClicked() {
            if (loader != null) {
                loader.onClicked();
            }
            if (target != null) {
                target.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (loader != null) {
                loader.onShowed();
            }
            if (target != null) {
                target.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (target != null) {
                target.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (target != null) {
                target.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (target != null) {
                target.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (target != null) {
                target.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (target != null) {
                target.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (target != null) {
                target.onRewardFinish();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // Passes the error details on when the worker's listener takes them, and otherwise
            // falls back to the plain show-failed callback.
            if (target instanceof IAdListener2) {
                ((IAdListener2) target).onAdShowFailed(errorInfo);
            } else if (target != null) {
                target.onAdShowFailed();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            // Dropped when the worker's listener is not an IAdListener2.
            if (target instanceof IAdListener2) {
                ((IAdListener2) target).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            if (target instanceof IAdListener2) {
                ((IAdListener2) target).onAdExtraReward(extraRewardInfo);
            }
        }
    }
}
