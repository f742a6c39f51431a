/*
 * Robolectric tests for the play screen's dialogs, each shown over a freshly set-up host activity.
 * The dialog tests register runnables that append a label to a list, click buttons by view id, and
 * idle the main looper for two seconds after each step. That idling lets a dialog's dismissal and
 * deferred action run before the list is checked. The last test drives DramaPlayActivity's
 * finished-drama reward callback and polls the looper until the ticket dialog appears, because the
 * member check it waits on answers from another thread. Tests that start a status request end with
 * StatusSettle.await, so none is left in flight.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.model.MovieTicketBalanceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The unlock and finished-drama dialogs run the action of the button pressed, once the dialog is gone; a
 * non-member's finished-drama reward shows the ticket dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayDialogsTest {

    /**
     * Two seconds of looper time covers the work the dialogs post to run later, including an
     * action run after the dialog closes.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void unlockDialogRoutesItsButtons() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> ran = new ArrayList<>();
        // Every action is registered, so the recorded list shows which one each button ran and
        // that no other ran.
        UnlockDramaDialog dialog = new UnlockDramaDialog(host);
        dialog.setOpenRunnable(() -> ran.add("open"));
        dialog.setCloseRunnable(() -> ran.add("close"));
        dialog.setGotoMemberRunnable(() -> ran.add("member"));
        dialog.show(new DramaProgress(), DramaProgress.Episode.create(3, true), 1);
        idle();

        // the membership button leaves the dialog up
        dialog.findViewById(R.id.iv_member).performClick();
        idle();
        assertEquals(List.of("member"), ran);
        assertTrue(dialog.isShowing());

        // The open button closes the dialog and then runs its action, which is appended after the
        // earlier member entry.
        dialog.findViewById(R.id.iv_open).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("member", "open"), ran);
        StatusSettle.await(); // the dialog asked for the balance count
    }

    @Test
    public void overDialogCloseRunsTheCloseAction() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> ran = new ArrayList<>();
        DramaOverDramaDialog dialog = new DramaOverDramaDialog(host);
        dialog.setOpenRunnable(() -> ran.add("open"));
        dialog.setCloseRunnable(() -> ran.add("close"));
        // This dialog is shown without any drama data.
        dialog.show();
        idle();

        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("close"), ran);
    }

    @Test
    public void nonMemberFinishedDramaRewardShowsTheTicketDialog() throws Exception {
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication()); // as the Application does
        // a KS play screen with no item handed on backs out in initView, before its hidden fragment route
        DramaDataCenter.Companion.getInstance().setCurrentItem(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class).putExtra("", 2);
        // setup runs the lifecycle through resume; the screen backs out in initView, but the
        // instance can still be used to call its view callbacks.
        DramaPlayActivity activity = Robolectric.buildActivity(DramaPlayActivity.class, intent).setup().get();
        MovieTicketBalanceBean reward = new MovieTicketBalanceBean(); // as PlayPresenter.addMovieTicketByOver fills it
        reward.awardMovieTicket = 1;
        reward.movieTicketBalance = 3;
        reward.movieTicketTotal = 3;

        // Delivers the reward as the presenter would, with reward type 1; the screen then picks a
        // dialog from the member status it requests.
        activity.addMovieTicketByOverSuccess(reward, 1);
        // the member status request fails at the hidden URL: a non-member, who gets the ticket dialog
        for (int i = 0; i < 300 && !activity.getSuccessMovieTicketDramaDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getSuccessMovieTicketDramaDialog().isShowing());
        // The bean's shown flag confirms the dialog took this reward.
        assertTrue(reward.shown);
        StatusSettle.await();
    }
}
