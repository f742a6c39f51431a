/*
 * Robolectric tests of PlayPresenter's ticket and unlock flow, and of the play screen's
 * locked-episode path into it. Each presenter test builds the presenter over a view stub that
 * records each callback as a short string naming the call and the episode index. It then drives
 * checkMovieTicket or requestMovieTicket and polls until the expected number of entries has
 * arrived. The assertions check the order of the entries: the ticket check first, then the
 * rewarded video's load result, then the outcome of the ticket request. The last test builds
 * DramaPlayActivity directly, lets its create stop, and drives the locked-episode callback against
 * the partly built screen.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.model.MovieTicketBalanceBean;
import com.syvetor.drama.model.ProgressRedpackBean;
import com.syvetor.drama.model.RadarRedpackBean;

import com.telmeno.core.adcore.ad.loader.config.LoaderConfigManager;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.adcore.core.AdWorkerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/**
 * A locked episode with no movie ticket goes to the unlock offer; the offer's rewarded video has
 * a hidden (empty) position id, so it fails, the loading callback hears "not loaded" and the view gets the error.
 * Given that position's config, the video comes from the ad framework and its reward asks the server for the ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayPresenterUnlockTest {

    /**
     * Recorded view and load callbacks in arrival order; tests compare the full list, so an extra
     * or reordered call fails.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Polls at most 300 rounds of 50 ms, about 15 seconds, idling the main looper each round so
     * results posted by network or ad threads are delivered. It returns once count entries exist
     * or time runs out, and leaves the caller's assertion to report any shortfall.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 300 && calls.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each call makes a new host activity and presenter; the stub's red-packet callbacks do
     * nothing, so those results are ignored.
     */
    private PlayPresenter presenter() {
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication()); // as the Application does
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlayPresenter presenter = new PlayPresenter(new DramaPlayView() {
            public void canUserMovieTicket(DramaProgress.Episode e, MovieTicketBalanceBean b) {
                calls.add("ticket " + e.index);
            }

            public void canNotUserMovieTicket(DramaProgress.Episode e) {
                calls.add("offer " + e.index);
            }

            public void addMovieTicketSuccess(MovieTicketBalanceBean b, int type, DramaProgress.Episode e) {
                calls.add("added");
            }

            public void addMovieTicketError(String msg, int type, DramaProgress.Episode e) {
                // Both the type and the episode index are recorded, so the list shows which
                // request and which episode the error came for.
                calls.add("error " + type + " " + e.index);
            }

            public void addMovieTicketByOverSuccess(MovieTicketBalanceBean b, int type) {
                calls.add("over");
            }

            public Activity getActivity() {
                return host;
            }

            public void applyProgressRedpackBean(ProgressRedpackBean bean) {
            }

            public void applyRadarRedpackBean(RadarRedpackBean bean) {
            }
        });
        return presenter;
    }

    @Test
    public void noTicketLeadsToTheOfferWhoseVideoFails() throws Exception {
        PlayPresenter presenter = presenter();
        DramaProgress.Episode episode = DramaProgress.Episode.create(4, true);

        // With no ticket available, the presenter answers with the offer for episode 4.
        presenter.checkMovieTicket(episode, null);
        await(1);
        assertEquals(List.of("offer 4"), calls);

        // The load callback is a Kotlin function returning Unit; it records whether the rewarded
        // video loaded.
        presenter.requestMovieTicket(9L, 4, episode, loaded -> {
            calls.add("loaded " + loaded);
            return kotlin.Unit.INSTANCE;
        });
        // Waits for three entries: the offer already recorded, the failed load and the error.
        await(3);
        assertEquals(List.of("offer 4", "loaded false", "error 4 4"), calls);
    }

    @Test
    public void offerVideoComesFromTheAdFrameworkAndItsRewardAsksForTheTicket() throws Exception {
        PlayPresenter presenter = presenter();
        // The ad framework is initialized before a position config is registered and a video is
        // requested.
        AdConfigManager.init(RuntimeEnvironment.getApplication(), new AdParams());
        // the offer's position id is hidden (""): its config goes in as the server would give it, one CSJ
        // rewarded video
        AdWorkerTest.putPosition("", AdWorkerTest.item(1, 1, 0));
        try {
            presenter.requestMovieTicket(9L, 4, DramaProgress.Episode.create(4, true), loaded -> {
                calls.add("loaded " + loaded);
                return kotlin.Unit.INSTANCE;
            });
            await(2);
        } finally {
            LoaderConfigManager.getInstance().putPositionConfig("", null);
        }
        // loaded, shown, rewarded: the ticket request then fails at the hidden server
        assertEquals(List.of("loaded true", "error 4 4"), calls);
    }

    @Test
    public void lockedEpisodeGetsTheTicketCheckAfterTheMemberCheckFails() throws Exception {
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication()); // as the Application does
        ActivityController<DramaPlayActivity> controller = Robolectric.buildActivity(DramaPlayActivity.class);
        // the play screen stops at its hidden fragment route (DramaPlayOpenTest); its layout and presenter stand
        assertThrows(RuntimeException.class, controller::create);
        DramaPlayActivity activity = controller.get();

        // the member check fails with the status request; the ticket check it asks from that answer is answered too
        new DramaPlayCallback(activity).onEpisodeLocked(DramaProgress.Episode.create(4, true));
        // Polls for about 15 seconds at most until the unlock dialog has an open runnable, idling
        // the looper to deliver answers from other threads. One more second then runs anything
        // posted after arming, such as hiding the loading hint.
        for (int i = 0; i < 300 && activity.getUnlockDramaDialog().getOpenRunnable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // no ticket: the unlock offer's video is armed and the loading hint is gone
        assertNotNull(activity.getUnlockDramaDialog().getOpenRunnable());
        // Any loading dialog that was shown must be closed by now; dialogs of other kinds are
        // ignored.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LoadingV2Dialog && dialog.isShowing());
        }
    }
}
