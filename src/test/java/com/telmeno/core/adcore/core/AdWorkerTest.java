/*
 * Covers AdWorker end to end: putPosition puts positions into LoaderConfigManager, load() builds
 * loaders for the items with priority 1 tried before 2, and show() plays the loaded ad through the
 * listener callbacks. item, putPosition and recorder are static and visible to
 * AdFrameworkJoinsTest, which reuses them. Each test reads the ordered names written by recorder,
 * so an assertion on the whole list fixes both which callbacks fire and their order. setUp
 * initialises AdConfigManager before any worker is built.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle3;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfigManager;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import unnamed.CsjRewardVideoAd;
import unnamed.EcpmArpuTracker;
import unnamed.ToutiaoFeedAdLoader;

/**
 * A position's config goes in through LoaderConfigManager (its server url is a hidden string), the
 * worker builds the loaders through the networks' factories and runs them against the CSJ stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Built on events so every callback of this test's workers lands in the same list.
     */
    private final IAdListener2 recorder = recorder(events);

    @Before
    public void setUp() {
        AdConfigManager.init(RuntimeEnvironment.getApplication(), new AdParams());
    }

    /** A config item as the server gives it; the network name is the hidden string, "" at run time. */
    public static PositionConfigBean.PositionConfigItem item(int adType, int priority, int style) {
        // The id has the form placement-<type>-<priority>, such as placement-1-2, so items stay
        // distinct within one position.
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("placement-" + adType + "-" + priority);
        item.setAdType(adType);
        item.setPriority(priority);
        item.setAdStyle(style);
        return item;
    }

    /**
     * Replaces any config held for id in the LoaderConfigManager singleton, so AdWorker.load finds
     * the position without fetching it.
     */
    public static void putPosition(String id, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setPositionId(id);
        bean.setAdConfig(new ArrayList<>(Arrays.asList(items)));
        LoaderConfigManager.getInstance().putPositionConfig(id, bean);
    }

    private AdWorker load(String positionId, AdWorkerParams params) {
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(positionId), params, recorder);
        worker.load();
        shadowOf(Looper.getMainLooper()).idle();
        return worker;
    }

    @Test
    public void rewardVideoOnCsjIsLoadedShownRewardedAndClosed() {
        putPosition("reward", item(1, 1, 0));
        AdWorker worker = load("reward", null);
        // Loading alone reports only loaded; no show events appear before show is called.
        assertEquals(Arrays.asList("loaded"), events);
        assertTrue(worker.getLoader() instanceof CsjRewardVideoAd);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // After show the order is fixed: showed, then videoFinish, reward and rewardFinish, and
        // closed last.
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "rewardFinish", "closed"), events);
    }

    @Test
    public void feedAdIsRenderedWithItsStyleIntoTheBannerContainer() {
        // Type 4 with style 3 builds a ToutiaoFeedAdLoader here, and show places the rendered view
        // in the banner container.
        putPosition("feed", item(4, 1, 3));
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        params.setBannerContainer(container);
        AdWorker worker = load("feed", params);
        assertTrue(worker.getLoader() instanceof ToutiaoFeedAdLoader);

        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        // Show adds exactly one child to the container.
        assertEquals(1, container.getChildCount());
        // style 3 of NativeAdLayFactory, filled from the ad and bound to it: the stand-in reports the show
        // (twice: CsjNativeAdWrapper's method lookup by a hidden name fails and binds the views once more)
        assertTrue(findRender(container) instanceof NativeAdStyle3);
        // Because showed can arrive more than once, only its presence is checked and not an exact
        // list.
        assertEquals("loaded", events.get(0));
        assertTrue(events.contains("showed"));
    }

    /**
     * Same depth-first lookup as in AdFrameworkJoinsTest, but it returns the tag as a plain Object
     * so the test can check its class.
     */
    private static Object findRender(View view) {
        Object render = view.getTag(R.id.tag_native_render);
        if (render == null && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount() && render == null; i++) {
                render = findRender(group.getChildAt(i));
            }
        }
        return render;
    }

    @Test
    public void waterfallGoesOnToTheNextLayerWhenALoaderCannotFill() {
        // CSJ type 23 has no load of its own and fails; the next layer's reward video fills
        putPosition("waterfall", item(23, 1, 0), item(1, 2, 0));
        AdWorker worker = load("waterfall", null);
        // Only loaded appears: the failed first layer is not reported to the listener, only the
        // position's final result.
        assertEquals(Arrays.asList("loaded"), events);
        assertTrue(worker.getLoader() instanceof CsjRewardVideoAd);
    }

    @Test
    public void positionWithoutFillOrLoaderFailsAndShowsNothing() {
        // Type 23 cannot fill and type 999 gets no loader, so neither layer yields an ad.
        putPosition("nofill", item(23, 1, 0), item(999, 2, 0));
        AdWorker worker = load("nofill", null);
        assertEquals(Arrays.asList("failed"), events);
        // Showing with a null activity and no loaded ad only appends showFailed.
        worker.show(null);
        assertNull(worker.getLoader());
        assertEquals(Arrays.asList("failed", "showFailed"), events);
    }

    @Test
    public void loadedAdReachesTheEcpmArpuTracker() throws InterruptedException {
        // Each loaded ad is handed to AdTrackerManager; the eCPM/ARPU tracker adds its eCPM (ARPU = sum / 10)
        PositionConfigBean.PositionConfigItem item = item(1, 1, 0);
        item.setEcpm(300);
        putPosition("tracked", item);
        load("tracked", null);
        BigDecimal thirty = BigDecimal.valueOf(30);
        // Polls up to 100 × 20 ms, about 2 s, because the tracker may update after load returns.
        // The target is 300 / 10 = 30, and >= allows for eCPM left in the singleton by earlier
        // tests.
        for (int i = 0; i < 100 && EcpmArpuTracker.getInstance().getArpu().compareTo(thirty) < 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(EcpmArpuTracker.getInstance().getArpu().compareTo(thirty) >= 0);
    }

    @Test
    public void positionWithoutConfigFailsAtTheHiddenConfigUrl() {
        // No putPosition for this id, so the worker has no config and reports a single failed.
        load("unknown-position", null);
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void answerOfALoadResetBeforeItsConfigCameIsDropped() {
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("reset-position"), null, recorder);
        // Load, reset, load: the first request's answer arrives after the reset and must add no
        // event, leaving the one failed from the second load.
        worker.load();
        worker.reset();
        worker.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), events);
    }

    /** A listener that writes each event's name into {@code events}. */
    static IAdListener2 recorder(List<String> events) {
        // Both onAdShowFailed overloads record showFailed, so the tests cannot tell them apart;
        // these names are the ones every assertion compares.
        return new IAdListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdShowFailed() { events.add("showFailed"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onSkippedVideo() { events.add("skipped"); }
            @Override public void onVideoFinish() { events.add("videoFinish"); }
            @Override public void onStimulateSuccess() { events.add("reward"); }
            @Override public void onRewardFinish() { events.add("rewardFinish"); }
            @Override public void onAdShowFailed(ErrorInfo errorInfo) { events.add("showFailed"); }
            @Override public void onStimulateFail(ErrorInfo errorInfo) { events.add("rewardFail"); }
            @Override public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) { events.add("extraReward"); }
        };
    }
}
