/*
 * Tests the bidding path of the ad loaders in three ways: a bidding-only position run through
 * AdWorker, a bid answer handed to a CsjRewardVideoAd subclass, and AdLoaderStratifyGroup choosing
 * among bidding loaders. FixedLoader answers synchronously from loadAd through onLoaded or
 * loadNext, so a group's outcome is settled after one main-looper idle. Callback and Recorder turn
 * group results and listener calls into entries in the winners and events lists that the
 * assertions compare. Each test starts from the AdConfigManager.init in setUp.
 */
package com.telmeno.core.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfigManager;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import unnamed.CsjRewardVideoAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Server-side bidding on CSJ, and the layer's choice of the bidding winner. */
@RunWith(RobolectricTestRunner.class)
public class BiddingTest {
    /**
     * Shared by a test's Recorder and Callback; JUnit builds a new instance for each test, so the
     * list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AdConfigManager.init(RuntimeEnvironment.getApplication(), new AdParams());
    }

    /**
     * Builds one item with an empty platform and an id such as bid-1 for type 1; property marks it
     * as bidding and ecpm seeds its price.
     */
    private static PositionConfigBean.PositionConfigItem item(int adType, int property, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("bid-" + adType);
        item.setAdType(adType);
        item.setProperty(property);
        item.setEcpm(ecpm);
        return item;
    }

    /**
     * Polls because results from other threads reach the listener only once their posted work runs
     * on the main looper. It waits at most 500 × 20 ms, about 10 s, and stops once count events
     * exist. On interrupt it returns quietly and leaves the assertion to report what arrived.
     */
    private static void idleUntil(List<String> events, int count) {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
                return;
            }
        }
    }

    @Test
    public void csjBidWithTheHiddenBidUrlFailsThePosition() {
        PositionConfigBean bean = new PositionConfigBean();
        // The position holds a single item, a type 1 bidding entry with zero eCPM.
        bean.setAdConfig(new ArrayList<>(Arrays.asList(item(1, AdLoader.PROPERTY_BIDDING, 0))));
        LoaderConfigManager.getInstance().putPositionConfig("bid", bean);
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("bid"), null,
                new Recorder(events));
        worker.load();
        // Waits for one event; a lone failed entry means the position failed without ever
        // reporting a load.
        idleUntil(events, 1);
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void bidPriceLandsOnTheCsjLoaderWhichThenLoads() {
        Recorder recorder = new Recorder(events);
        // The listener is bound after construction because the loader itself takes the listener in
        // its constructor.
        AdLoaderStratifyGroup.LoaderListener listener = new AdLoaderStratifyGroup.LoaderListener(recorder);
        BidAnswered loader = new BidAnswered(item(1, AdLoader.PROPERTY_BIDDING, 0), listener);
        listener.bind(loader);
        List<AdLoader> winners = new ArrayList<>();
        // The group is never loaded; the winner it reports comes from the bid answer alone.
        new AdLoaderStratifyGroup(1, 5000, new Callback(winners, events)).addLoader(loader);

        // A price of 12.5 becomes eCPM 12.5 and a biddingPrice of 1250, that is eCPM × 100.
        loader.answerBid("adm", 12.5);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(12.5, loader.getEcpm(), 0.0);
        assertEquals(1250, loader.biddingPrice);
        assertTrue(loader.isLoadSucceed());
        // The loaded loader is reported once, as the group's only winner.
        assertEquals(Arrays.asList(loader), winners);
    }

    /** The CSJ reward loader as the bid answer finds it: the markup kept, then the base's bid result. */
    private static class BidAnswered extends CsjRewardVideoAd {
        BidAnswered(PositionConfigBean.PositionConfigItem item, IAdListener listener) {
            super(RuntimeEnvironment.getApplication(), AdSourceManager.getInstance().getAdSource(""), item, listener,
                    null, "bid-price");
        }

        void answerBid(String markup, double price) {
            // adm is set before the bid result so the load that follows has the markup.
            adm = markup;
            handleBiddingResult(markup, price, "[]", "[]");
        }
    }

    @Test
    public void biddingLayerTakesTheHighestEcpmAndTellsTheLosers() {
        List<AdLoader> winners = new ArrayList<>();
        AdLoaderStratifyGroup group = new AdLoaderStratifyGroup(1, 5000, new Callback(winners, events));
        FixedLoader low = new FixedLoader(3, true);
        FixedLoader high = new FixedLoader(9, true);
        // This loader has the highest eCPM but never fills, so it cannot win: 20 > 9, yet only 3
        // and 9 are candidates.
        FixedLoader empty = new FixedLoader(20, false);
        group.addLoader(low);
        group.addLoader(high);
        group.addLoader(empty);
        // Adding loaders with the bidding property makes this a bidding group.
        assertTrue(group.isBidding());

        group.load();
        shadowOf(Looper.getMainLooper()).idle();

        // Of the loaders that fill, 9 beats 3, so high wins. Low learns the winner and its price
        // of 9, and high's biddingPrice is 9 × 100 = 900.
        assertEquals(Arrays.asList(high), winners);
        assertSame(high, low.winningAdLoader);
        assertEquals(9, low.winnerPrice, 0.0);
        assertEquals(900, high.biddingPrice);
        // The winner's sourceTypeCode is pinned at 2.
        assertEquals(2, high.sourceTypeCode);
    }

    @Test
    public void biddingLayerWithoutAnyFillFails() {
        List<AdLoader> winners = new ArrayList<>();
        AdLoaderStratifyGroup group = new AdLoaderStratifyGroup(1, 5000, new Callback(winners, events));
        group.addLoader(new FixedLoader(5, false));
        group.addLoader(new FixedLoader(6, false));
        group.load();
        shadowOf(Looper.getMainLooper()).idle();
        // When no loader fills, the group reports failure once and reports no winner.
        assertEquals(Arrays.asList("groupFailed"), events);
        assertTrue(winners.isEmpty());
    }

    /** A loader whose network answers at once with a fixed bid, or with no fill. */
    private static class FixedLoader extends AdLoader {
        private final boolean fills;

        FixedLoader(double ecpm, boolean fills) {
            // The ad source, listener and extra are null; only the item with its bidding property
            // and eCPM is given, under the position name group.
            super(RuntimeEnvironment.getApplication(), null, bidItem(ecpm), null, null, "group");
            this.fills = fills;
        }

        private static PositionConfigBean.PositionConfigItem bidItem(double ecpm) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setProperty(PROPERTY_BIDDING);
            item.setEcpm(ecpm);
            return item;
        }

        @Override
        protected void loadAd() {
            if (fills) {
                // Filling calls onLoaded inside loadAd. Not filling falls to loadNext, which the
                // group counts as no fill, as biddingLayerWithoutAnyFillFails shows.
                onLoaded();
            } else {
                loadNext();
            }
        }

        @Override
        protected void doShow(Activity activity) {
        }
    }

    private static class Callback implements AdLoaderStratifyGroup.Callback {
        private final List<AdLoader> winners;
        private final List<String> events;

        Callback(List<AdLoader> winners, List<String> events) {
            this.winners = winners;
            this.events = events;
        }

        @Override
        public void onGroupSucceed(AdLoaderStratifyGroup group, AdLoader winner) {
            // Winners are collected rather than asserted here, so a duplicate success would show
            // up as a second entry.
            winners.add(winner);
        }

        @Override
        public void onGroupFailed(AdLoaderStratifyGroup group, String message) {
            events.add("groupFailed");
        }
    }

    /**
     * Records only load results; the show, click and reward callbacks record nothing because these
     * tests never show.
     */
    private static class Recorder implements IAdListener {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed"); }
        @Override public void onAdClicked() { }
        @Override public void onAdShowed() { }
        @Override public void onAdShowFailed() { }
        @Override public void onAdClosed() { }
        @Override public void onSkippedVideo() { }
        @Override public void onVideoFinish() { }
        @Override public void onStimulateSuccess() { }
        @Override public void onRewardFinish() { }
    }
}
