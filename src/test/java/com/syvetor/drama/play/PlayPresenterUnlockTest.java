package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.model.MovieTicketBalanceBean;
import com.syvetor.drama.model.ProgressRedpackBean;
import com.syvetor.drama.model.RadarRedpackBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J9 up to its stop: a locked episode with no movie ticket goes to the unlock offer; the offer's rewarded video has
 * a hidden (empty) position id, so it fails, the loading callback hears "not loaded" and the view gets the error.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayPresenterUnlockTest {

    private final List<String> calls = new ArrayList<>();

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 300 && calls.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void noTicketLeadsToTheOfferWhoseVideoFails() throws Exception {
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
        DramaProgress.Episode episode = DramaProgress.Episode.create(4, true);

        presenter.checkMovieTicket(episode, null);
        await(1);
        assertEquals(List.of("offer 4"), calls);

        presenter.requestMovieTicket(9L, 4, episode, loaded -> {
            calls.add("loaded " + loaded);
            return kotlin.Unit.INSTANCE;
        });
        await(3);
        assertEquals(List.of("offer 4", "loaded false", "error 4 4"), calls);
    }
}
