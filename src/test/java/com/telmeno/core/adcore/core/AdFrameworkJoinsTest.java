/*
 * Runs whole paths through AdWorker on the framework: an interstitial shown and closed, a
 * BaiduRewardVideoWorker reward, statistics uploads after load, show and click, the session record
 * kept by SyhAdController, and a frequency cap. Positions come from AdWorkerTest's item and
 * putPosition and events from its recorder, so both classes share one set of event names. tearDown
 * puts the statistics class back to AdStatistics and resets the caps, because both live in shared
 * singletons that would otherwise carry into later tests.
 */
package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.AdWorkerTest.item;
import static com.telmeno.core.adcore.core.AdWorkerTest.putPosition;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.syh.SessionHolder;
import com.syvetor.basis.componentprovider.syh.SessionInfo;
import com.syvetor.syhsdk.AdStatistics;
import com.syvetor.syhsdk.SyhAdController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdType6Loader;
import unnamed.BaiduRewardVideoWorker;
import unnamed.EventTracker;

/**
 * On the framework the Application started: an interstitial closes, a Baidu reward video rewards,
 * an ad's steps reach the statistics channel, the frequency cap stops a show, the session record is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFrameworkJoinsTest {
    private final List<String> events = new ArrayList<>();
    private final IAdListener2 recorder = AdWorkerTest.recorder(events);

    /** Stands in for the app's channel class to see what reaches the third-party statistics. */
    public static class ChannelRecorder implements IThirdPartyStatistics {
        /**
         * Static because the framework is handed the class rather than an instance, so uploads can
         * only be seen through a shared list; the test that uses it clears it first.
         */
        static final List<String> UPLOADS = new ArrayList<>();

        @Override
        public void execUpload(Context context, String eventName, JSONObject properties) {
            UPLOADS.add(eventName);
        }
    }

    @After
    public void tearDown() {
        ThirdPartyStatistics.getInstance().setStatisticsClass(AdStatistics.class);
        EventTracker.configureFrequencyCaps(0, 0, 0, Collections.<String>emptyList());
    }

    /**
     * Loads and then idles once, so callbacks posted to the main looper have run before the caller
     * asserts.
     */
    private AdWorker load(String positionId, AdWorkerParams params) {
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(positionId), params, recorder);
        worker.load();
        idle();
        return worker;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Depth-first search for the first view whose tag_native_render tag is set, returning that
     * render or null when no view in the tree has one.
     */
    private static INativeAdRender findRender(View view) {
        Object render = view.getTag(R.id.tag_native_render);
        if (render == null && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount() && render == null; i++) {
                render = findRender(group.getChildAt(i));
            }
        }
        return (INativeAdRender) render;
    }

    @Test
    public void interstitialClosesOnItsCloseButton() {
        putPosition("interstitial", item(6, 1, 6));
        AdWorker worker = load("interstitial", null);
        // Type 6 with style 6 yields an AdType6Loader here.
        assertTrue(worker.getLoader() instanceof AdType6Loader);
        Activity activity = activity();
        worker.show(activity);
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The interstitial is attached somewhere under the decor view, so the search starts there.
        INativeAdRender render = findRender(decor);
        assertTrue(events.contains("showed"));

        render.getCloseBtn().performClick();
        assertEquals("closed", events.get(events.size() - 1));
        // After the close click the last event is closed, and no tagged render remains under the
        // decor view.
        assertNull(findRender(decor));
    }

    @Test
    public void baiduRewardVideoReportsItsReward() {
        putPosition("baidu-reward", item(14, 1, 0));
        AdWorker worker = load("baidu-reward", null);
        assertTrue(worker.getLoader() instanceof BaiduRewardVideoWorker);
        worker.show(activity());
        idle();
        // The reward must come after videoFinish; events.toString() is the failure message, so the
        // whole order is visible when this check fails.
        assertTrue(events.toString(), events.indexOf("reward") > events.indexOf("videoFinish"));
        assertEquals("closed", events.get(events.size() - 1));
    }

    @Test
    public void loadShowAndClickReachTheStatisticsChannel() {
        // Third-party statistics go to ChannelRecorder, and UPLOADS is emptied because the static
        // list outlives each test.
        ThirdPartyStatistics.getInstance().setStatisticsClass(ChannelRecorder.class);
        ChannelRecorder.UPLOADS.clear();
        putPosition("stat-feed", item(4, 1, 3));
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        params.setBannerContainer(container);
        AdWorker worker = load("stat-feed", params);
        // Counts are compared step by step, so load, show and click must each add at least one
        // upload.
        int afterLoad = ChannelRecorder.UPLOADS.size();
        assertTrue(afterLoad > 0);

        worker.show(activity());
        idle();
        int afterShow = ChannelRecorder.UPLOADS.size();
        assertTrue(afterShow > afterLoad);

        // The click goes to the render's click view inside the container and also fires the
        // listener's clicked.
        findRender(container).getClickView().performClick();
        assertTrue(events.contains("clicked"));
        assertTrue(ChannelRecorder.UPLOADS.size() > afterShow);
    }

    @Test
    public void theAppsAdControllerKeepsTheSessionTheHighEcpmCheckReads() {
        // A loaded ad's eCPM and a watched video reach SessionHolder
        PositionConfigBean.PositionConfigItem video = item(1, 1, 0);
        // An eCPM of 300 is what the session history must read back as the string 300.0.
        video.setEcpm(300);
        putPosition("session", video);
        com.syvetor.basis.componentprovider.syh.bean.AdParams bean = new com.syvetor.basis.componentprovider.syh.bean.AdParams();
        bean.setAdUnitId("session");
        // SyhAdController takes the app-side AdParams bean, which is why the full name is used,
        // with the position as its ad unit id.
        SyhAdController controller = new SyhAdController(bean);
        controller.load();
        idle();
        controller.show(activity());
        idle();
        // One show of the reward video counts as one watched video.
        SessionInfo session = SessionHolder.current();
        assertEquals(1, session.watchedVideoCount);
        assertEquals("300.0", session.history);
    }

    @Test
    public void capOfTwoShowsPerMinuteStopsTheThird() {
        // the server's frequency config (its source is not in the tree): 2 shows in 60 s
        EventTracker.configureFrequencyCaps(60, 2, 0, Collections.<String>emptyList());
        putPosition("capped", item(1, 1, 0));
        AdWorker worker = load("capped", null);
        Activity activity = activity();
        // Three shows on one loaded worker within the minute: the first two fit the cap of two and
        // the third is refused.
        for (int i = 0; i < 3; i++) {
            worker.show(activity);
            idle();
        }
        assertEquals(2, Collections.frequency(events, "showed"));
        // The refused show reaches the listener as showFailed, the last event.
        assertEquals("showFailed", events.get(events.size() - 1));
    }
}
