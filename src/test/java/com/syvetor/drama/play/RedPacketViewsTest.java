/*
 * Robolectric tests of the progress envelope and the radar packet. Time is driven by advancing the
 * main looper's clock, and a subscriber records, in order, each PlayPosition the views post on the
 * default EventBus. Every test gets a fresh AppCompatActivity host, with the subscriber registered
 * before it and unregistered after. The two envelope tests end with StatusSettle.await so their
 * balance request does not stay in flight.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.model.ProgressRedpackBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The progress and radar red packets, and the pause/resume events they post to the player. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketViewsTest {

    /**
     * The tests expect position 0 when a view pauses the player and 1 when it resumes it.
     */
    public static class Positions {
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void on(PlayPosition p) {
            seen.add(p.position);
        }
    }

    private final Positions positions = new Positions();
    private AppCompatActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Pairs with tearDown, because registering a subscriber that is already registered makes
        // EventBus throw.
        EventBus.getDefault().register(positions);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(positions);
    }

    /** Color.parseColor("") fails on the empty string's first character. */
    static boolean thrownByParseColor(Throwable stop) {
        // It walks every frame rather than only the top one, so the match holds whatever
        // parseColor itself calls.
        for (StackTraceElement e : stop.getStackTrace()) {
            if (e.getClassName().equals(Color.class.getName()) && e.getMethodName().equals("parseColor")) {
                return true;
            }
        }
        return false;
    }

    private static void idle(int seconds) {
        // Runs every delayed task and animation frame due within the given seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** An envelope at lap 1 of 3, one second a lap. */
    private static ProgressRedpackBean progressBean() {
        ProgressRedpackBean bean = new ProgressRedpackBean();
        bean.progress = new ProgressRedpackBean.RedEnvelopeProgress();
        // Total 3 with current 1 makes the ring start at "1/3". A duration of 1 is why idle(3) is
        // enough to reach "3/3".
        bean.progress.total = 3;
        bean.progress.current = 1;
        bean.progress.duration = 1;
        bean.progress.amounts = Arrays.asList(0.1, 0.2, 0.3);
        return bean;
    }

    @Test
    public void progressEnvelopeFillsItsLapsThenOffersTheDoubleDialog() throws Exception {
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(host);
        ProgressRedpackBean bean = progressBean();
        bean.rewardInfo = new ProgressRedpackBean.RewardInfo();
        bean.rewardInfo.amounts = Arrays.asList(0.5, 1.5);
        List<Object> shown = new ArrayList<>();
        view.setOnShow(b -> { shown.add(b); return kotlin.Unit.INSTANCE; });
        view.setOnClose(b -> { shown.add("closed"); return kotlin.Unit.INSTANCE; });

        view.bindRedEnvelope(bean);
        TextView circle = view.findViewById(R.id.tv_circle);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("1/3", circle.getText().toString());

        idle(3); // one lap, then the end of the rotation fills the envelope
        assertEquals("3/3", circle.getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_full_tip).getVisibility());

        // Tapping the filled ring calls onShow with the bean and posts position 0. It then opens
        // the double dialog, which shows "+1.5" given rewardInfo amounts 0.5 and 1.5.
        view.findViewById(R.id.double_it_red_envelope_cirque_view).performClick();
        idle(1);
        assertEquals(List.of(bean), shown);
        assertEquals(List.of(0), positions.seen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(DoubleItRedEnvelopeViewDialog.class, dialog.getClass());
        assertEquals("+1.5", ((TextView) dialog.findViewById(R.id.tv_balance_num)).getText().toString());

        // Closing the dialog calls onClose and posts position 1, so seen becomes 0, 1.
        dialog.findViewById(R.id.iv_close).performClick();
        idle(1);
        assertEquals(List.of(bean, "closed"), shown);
        assertEquals(List.of(0, 1), positions.seen);
        view.reset();
        StatusSettle.await(); // the lap asked for the balance
    }

    /** An envelope reset while its ring turns is not filled by the cancelled rotation. */
    @Test
    public void resetWhileTheRingTurnsDoesNotFillTheEnvelope() throws Exception {
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(host);
        view.bindRedEnvelope(progressBean());

        // Resetting right after binding, then idling 3 s, leaves "1/3" and an INVISIBLE tip.
        view.reset();
        idle(3);
        assertEquals("1/3", ((TextView) view.findViewById(R.id.tv_circle)).getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.iv_full_tip).getVisibility());
        StatusSettle.await();
    }

    @Test
    public void radarAsksForFanliOnlyAfterAnOpenedPacketAndStopsAtTheHiddenBackground() {
        RadarRedPacketsView view = new RadarRedPacketsView(host);
        List<String> asked = new ArrayList<>();
        view.setFanliClickListener(answer -> {
            asked.add("fanli");
            answer.invoke(null); // no award: the player resumes
            return kotlin.Unit.INSTANCE;
        });
        View radar = view.findViewById(R.id.iv_radar_red_envelope_cirque_view);

        // With no packet opened the listener is not called and nothing is posted; the later
        // assertion sees only the single 1.
        radar.performClick(); // nothing opened, no cached ad
        assertTrue(asked.isEmpty());

        // One opened packet lets the click reach the listener. Its null answer leads the view to
        // post 1.
        view.setOpenedCount(1);
        radar.performClick();
        idle(1);
        assertEquals(List.of("fanli"), asked);
        assertEquals(List.of(1), positions.seen);

        // the reward animation's backdrop colour is a hidden string (RadarRedPacketsView.kt:232)
        RuntimeException stop = assertThrows(RuntimeException.class,
                () -> view.showRewardAnimation("1.00", "0.10", null, 1f));
        assertTrue(thrownByParseColor(stop));
    }
}
