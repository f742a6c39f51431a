/*
 * Builds the new-user tip views on a plain activity and records the listener callbacks into a
 * shared string. With the status request failing, the first tip must show nothing after idling,
 * and a "free get" click must end in a close alone. The unlock tip must pass itself to its
 * listener when its close view is clicked.
 */
package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The new-user tip as DramaMainFragment sets it up. Its recommended list comes from the status request, which
 * fails at the hidden URL, so no page is shown; "free get" asks for a rewarded video whose position is a hidden
 * string, the ad fails and goToWatch runs: the CSJ side (the failed status answers page 1) with no drama in the list
 * opens nothing and closes the tip.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserTipViewTest {

    /**
     * Event log written by the listeners; JUnit makes a new test object for each method, so each
     * test starts with it empty.
     */
    private final StringBuilder events = new StringBuilder();

    @Test
    public void freeGetWithAFailedAdClosesTheTipWithoutOpeningADrama() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewUserTipView tip = new NewUserTipView(activity);
        tip.setListener(new NewUserTipView.TipListener() {
            @Override
            public void onOpenDrama() {
                events.append("open;");
            }

            @Override
            public void onTipShown(View tipView) {
                events.append("shown;");
            }

            @Override
            public void onTipClosed(View tipView) {
                events.append("closed;");
            }
        });
        // After idling, no callback has fired: with the failed status request no page is shown, so
        // not even onTipShown runs.
        idle();
        assertEquals("", events.toString());

        tip.findViewById(R.id.free_get_btn_v).performClick();
        // Waits up to 200 idle rounds for the first event, since the ad request and its fallback
        // run asynchronously.
        for (int i = 0; i < 200 && events.length() == 0; i++) idle();
        // Only "closed;" is allowed: onOpenDrama must not fire because the list holds no drama.
        assertEquals("closed;", events.toString());
    }

    @Test
    public void theKuaishouUnlockTipHandsItsCloseToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewUserTipUnlockSuccessView tip = new NewUserTipUnlockSuccessView(activity);
        // The listener records whether it was given the tip itself, so a callback carrying any
        // other view shows up as "other;".
        tip.setUnlockListener(v -> events.append(v == tip ? "unlock;" : "other;"));
        tip.findViewById(R.id.close_v).performClick();
        assertEquals("unlock;", events.toString());
    }

    /**
     * One wait round: run what the main looper has queued, then sleep so background threads can
     * post more.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
