/*
 * Builds a 25-episode drama and opens the episode picker through its companion factory, expecting
 * set-up to stop with a RuntimeException. The test pins the stop to tab styling by finding both
 * Color.parseColor, through RedPacketViewsTest's helper, and the picker's updateTabTextView in the
 * trace. It ends with StatusSettle.await, so the picker's ticket-count request is answered before
 * the next test.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.datacenter.DramaProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.DramaInfo;

/**
 * The episode picker splits the episodes into tabs of 21 and styles each tab; the tab text
 * colours are hidden strings, so {@code Color.parseColor("")} in updateTabTextView stops the dialog's set-up.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectEpisodeDialogTest {

    @Test
    public void pickerStopsAtTheHiddenTabColour() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DramaProgress drama = new DramaProgress();
        drama.dpDrama = new DramaInfo();
        drama.dpDrama.title = "t";
        drama.episodes = new ArrayList<>();
        // At 21 per tab, 25 episodes make two tabs, 1 to 21 and 22 to 25, so more than one tab is
        // styled; episodes after the fifth are created with the flag set to true.
        for (int i = 1; i <= 25; i++) {
            drama.episodes.add(DramaProgress.Episode.create(i, i > 5));
        }

        RuntimeException stop = assertThrows(RuntimeException.class,
                () -> SelectEpisodeDialog.Companion.create(host, drama, e -> kotlin.Unit.INSTANCE,
                        () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE));
        StackTraceElement[] trace = stop.getStackTrace();
        assertTrue(RedPacketViewsTest.thrownByParseColor(stop));
        boolean fromTab = false;
        // A frame in updateTabTextView counts wherever it sits in the trace.
        for (StackTraceElement e : trace) {
            fromTab |= e.getClassName().equals(SelectEpisodeDialog.class.getName())
                    && e.getMethodName().equals("updateTabTextView");
        }
        assertTrue(fromTab);
        StatusSettle.await(); // the picker asked for the ticket count before its tabs
    }
}
