package com.syvetor.drama.play.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.StatusSettle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.DramaInfo;
import unnamed.NotificationHelper2;
import unnamed.PlayStatsStore;

/**
 * The CSJ play fragment asks its presenter for the drama; the status request behind it stops at the hidden
 * server URL, so no drama comes back. Given a drama through the presenter's callback, the fragment shows it, tells
 * the play screen and hosts the drama widget from the CSJ drama service; the drama notification it posts on the way
 * stops at a hidden system-service name.
 */
@RunWith(RobolectricTestRunner.class)
public class CSJDramaPlayFragmentTest {

    private final List<String> calls = new ArrayList<>();

    private void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fragmentShowsTheDramaItIsGiven() throws Exception {
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication()); // as the Application does
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        Bundle args = new Bundle(); // as DramaPlayActivity's route puts them (the keys are hidden: "")
        args.putString(DramaPlayActivity.DRAMA_ID, "42");
        fragment.setArguments(args);
        fragment.setDramaPlayCallBack(new DramaPlayActivity.PlayCallBack() {
            public void onPlayStarted() { calls.add("started"); }
            public void onEpisodeLocked(DramaProgress.Episode e) { calls.add("locked"); }
            public void onDramaChanged(DramaProgress dp) { calls.add("changed " + dp.dpDrama.title); }
            public void onPlayResumed() { calls.add("resumed"); }
            public void onEpisodeUnlockRequested(DramaProgress.Episode e) { calls.add("unlock"); }
            public void onDramaSelected(DramaProgress dp) { calls.add("selected"); }
            public void onPlayFinished() { calls.add("finished"); }
            public void onPlayPaused() { calls.add("paused"); }
            public void onRewardPanelClosed() { calls.add("closed"); }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(40);
        // the presenter's drama request got nothing: the status check fails at the hidden URL
        assertEquals(List.of(), calls);
        assertNull(fragment.getGzDPWidget());

        DramaProgress drama = new DramaProgress();
        drama.dpDrama = new DramaInfo();
        drama.dpDrama.id = 42;
        drama.dpDrama.title = "Tide";
        drama.dpDrama.total = 30;
        drama.dpDrama.type = "city";
        fragment.requestDramaDetailResult(drama);
        // the drama notification it then posts reads its system service by a hidden name (NotificationHelper2:55),
        // gets null and stops at notify
        assertEquals(NotificationHelper2.class.getName(), notificationStop().getStackTrace()[0].getClassName());

        // the widget from the drama service plays the episode: its play report reaches the play screen
        assertEquals(List.of("changed Tide", "resumed"), calls);
        assertEquals("Tide", ((TextView) fragment.requireView().findViewById(R.id.drama_title)).getText().toString());
        assertNotNull(fragment.getGzDPWidget());
        assertSame(drama, DramaDataCenter.Companion.getInstance().getSelectedItem());
        StatusSettle.await();
    }

    /** Waits for the notification stop, then lets the main looper settle. */
    private NullPointerException notificationStop() throws Exception {
        NullPointerException stop = StatusSettle.notificationStop();
        idle(5);
        return stop;
    }

    private static DramaProgress drama(long id, String title) {
        DramaProgress drama = new DramaProgress();
        drama.dpDrama = new DramaInfo();
        drama.dpDrama.id = id;
        drama.dpDrama.title = title;
        drama.dpDrama.total = 30;
        drama.dpDrama.current = 1;
        drama.dpDrama.type = "city";
        drama.episodes = new ArrayList<>(); // none loaded yet: the widget still asks whether episode 1 is locked
        return drama;
    }

    /** The CSJ play fragment in its own screen, playing the drama its presenter is given. */
    private CSJDramaPlayFragment play(DramaProgress drama) throws Exception {
        return play(drama, Lifecycle.State.RESUMED);
    }

    /** The same, with the screen held at {@code upTo}: below RESUMED the widget's video does not start. */
    private CSJDramaPlayFragment play(DramaProgress drama, Lifecycle.State upTo) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        Bundle args = new Bundle();
        args.putString(DramaPlayActivity.DRAMA_ID, String.valueOf(drama.dpDrama.id));
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .setMaxLifecycle(fragment, upTo).commitNow();
        idle(10);
        fragment.requestDramaDetailResult(drama);
        notificationStop();
        return fragment;
    }

    /** The time watched is kept once when the screen is left, and the drama reopens there (less 3 s). */
    @Test
    public void leftDramaReopensWhereItWasLeft() throws Exception {
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        DramaProgress drama = drama(43, "Ebb");
        CSJDramaPlayFragment fragment = play(drama);
        assertNotNull(fragment.getGzDPWidget());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // leaving: the widget pauses the video, then the fragment's view goes and saves the time
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        long saved = PlayStatsStore.INSTANCE.getEpisodeProgress(drama);
        assertEquals(6000, saved, 100); // the 6 s, counted once (the start-up takes a few ms of the clock)

        CSJDramaPlayFragment again = play(drama);
        assertEquals(saved - 3000, again.getCumulativeViewsMiss());
        StatusSettle.await();
    }

    /** Left before its video started, the drama keeps no time (not the clock's uptime). */
    @Test
    public void leftBeforeTheVideoStartsKeepsNoTime() throws Exception {
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        DramaProgress drama = drama(45, "Still");
        CSJDramaPlayFragment fragment = play(drama, Lifecycle.State.STARTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals(0, PlayStatsStore.INSTANCE.getEpisodeProgress(drama));
        StatusSettle.await();
    }

    /** A pause keeps the time watched before it, and the paused time is not counted. */
    @Test
    public void pausedTimeIsNotCountedAsWatched() throws Exception {
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        DramaProgress drama = drama(44, "Flow");
        CSJDramaPlayFragment fragment = play(drama);
        FragmentManager screen = fragment.getParentFragmentManager();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        screen.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow(); // the video pauses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        screen.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow(); // and goes on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.beginTransaction().remove(fragment).commitNow();
        assertEquals(8000, PlayStatsStore.INSTANCE.getEpisodeProgress(drama), 100);
        StatusSettle.await();
    }
}
