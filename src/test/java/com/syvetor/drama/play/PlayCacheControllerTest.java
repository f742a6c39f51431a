package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.componentprovider.syh.SessionHolder;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.basis.utils.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import unnamed.EcpmChecker;
import unnamed.RecentTimesRule;
import unnamed.VideoTimesRange;

/** The cached-ad scanner's pause/resume and the eCPM rule it plays a cached ad by. */
@RunWith(RobolectricTestRunner.class)
public class PlayCacheControllerTest {

    @Test
    public void pausedScanReportsNothingUntilTenSecondsAfterResume() {
        PlayCacheController controller = new PlayCacheController();
        List<Set<? extends ValidCache>> reports = new ArrayList<>();
        controller.setCacheListCallback(set -> {
            reports.add(set);
            return kotlin.Unit.INSTANCE;
        });

        controller.pause();
        controller.checkCaches(false);
        assertTrue(reports.isEmpty());

        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(reports.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // no loader has a valid cache (the positions are hidden), so the pending list is reported empty
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).isEmpty());
        assertFalse(controller.hasPendingCache());
        controller.stop();
    }

    private static VideoTimesRange range(long start, long end, String ecpm) {
        VideoTimesRange r = new VideoTimesRange();
        r.startVideoTimes = start;
        r.endVideoTimes = end;
        r.ecpm = ecpm;
        return r;
    }

    @Test
    public void ecpmCheckerUsesOnlyTheFirstRangeHoldingTheWatchedCount() {
        CacheStore.getPreferences(RuntimeEnvironment.getApplication())
                .putLong("syh_session_video_count", 5L)
                .putString("syh_session_ecpm_history", "900")
                .apply();
        List<VideoTimesRange> ranges = Arrays.asList(range(0, 3, "10"), range(4, 9, "300"), range(5, 9, "1"));

        assertTrue(EcpmChecker.isEligible(ranges, null, "300"));
        assertTrue(EcpmChecker.isEligible(ranges, null, "300.5"));
        // 299 is below the range holding count 5; the later range (ecpm 1) is not consulted
        assertFalse(EcpmChecker.isEligible(ranges, null, "299"));
        // the recent-average rule multiplies by a hidden factor (""), which fails and is caught: no pass
        RecentTimesRule recent = new RecentTimesRule();
        recent.recentTimes = 1;
        recent.beyondPercent = "1";
        assertFalse(EcpmChecker.isEligible(null, recent, "100000"));
        // the history as SessionHolder writes it (String.valueOf of a double, split by the hidden "" into
        // characters): the "." is no number, and the check answers no
        SessionHolder.onAdLoaded(900);
        recent.recentTimes = 5;
        assertFalse(EcpmChecker.isEligible(null, recent, "100000"));
    }
}
