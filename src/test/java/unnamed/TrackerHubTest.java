/*
 * Exercises TrackerHub's frequency cap. onAdEvent registers a pending show, recordShown records
 * it, and checkShow answers 0 when the ad may show and 6 when the cap holds it back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

/** The frequency cap of TrackerHub (event names and dates are hidden strings, "" at run time). */
@RunWith(RobolectricTestRunner.class)
public class TrackerHubTest {

    private static void show(TrackerHub hub, String adId) {
        hub.onAdEvent(adId, "", "");
        hub.recordShown(adId, "", "", 0, "");
    }

    @Test
    public void showsWithinTheWindowAreCappedUntilTheWindowPasses() {
        TrackerHub hub = new TrackerHub();
        hub.configureFrequencyCaps(60, 2, 0, Collections.emptyList());
        assertEquals(0, hub.checkShow("ad", "", "", false, false));

        show(hub, "ad");
        assertEquals(0, hub.checkShow("ad", "", "", false, false));
        show(hub, "ad");
        // With 2 as the second configureFrequencyCaps argument, one show leaves room and the
        // second reaches the cap.
        assertEquals(6, hub.checkShow("ad", "", "", false, false));
        // a blocked ad type is not counted against the cap
        assertEquals(0, hub.checkShow("ad", "", "", true, false));

        // 61 s on the Robolectric clock passes the window of 60 given first, so the earlier shows
        // no longer count.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, hub.checkShow("ad", "", "", false, false));
    }

    @Test
    public void aPendingShowCountsAgainstTheCapAndNoCapWithoutConfig() {
        TrackerHub hub = new TrackerHub();
        hub.onAdEvent("ad", "", "");
        hub.onAdEvent("ad2", "", "");
        // Before configureFrequencyCaps there is no cap, so the pending events give 0. After it,
        // onAdEvent alone, with no recordShown, reaches the cap.
        assertEquals(0, hub.checkShow("ad", "", "", false, false));

        hub.configureFrequencyCaps(60, 2, 0, Collections.emptyList());
        hub.onAdEvent("ad", "", "");
        hub.onAdEvent("ad2", "", "");
        assertEquals(6, hub.checkShow("ad", "", "", false, false));
    }
}
