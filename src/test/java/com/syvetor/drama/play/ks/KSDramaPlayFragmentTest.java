package com.syvetor.drama.play.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragmentTest;
import com.syvetor.drama.play.PlayPosition;
import com.syvetor.drama.play.StatusSettle;

import org.greenrobot.eventbus.EventBus;
import unnamed.NotificationHelper2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The KS play screen plays the item tapped on the KS home, with its drama; it pauses and resumes the
 * Kuaishou player on the PlayPosition event.
 */
@RunWith(RobolectricTestRunner.class)
public class KSDramaPlayFragmentTest {

    @Test
    public void theTappedKsItemCarriesItsDramaIntoThePlayScreen() throws Exception {
        ViewGroup list = DramaKSHomeFragmentTest.showHome();
        // the tap hands the item over, then stops at the hidden route of the play screen (README)
        assertThrows(RuntimeException.class, () -> list.getChildAt(2).performClick());
        DramaDataCenter center = DramaDataCenter.Companion.getInstance();
        KsDramaItem item = center.getKsItem();
        center.setSelectedItem(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the play screen's fragment route builds it, with its arguments
        KSDramaPlayFragment play = new KSDramaPlayFragment();
        play.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, play).commitNow();
        // the drama comes with the status answer (it fails at the hidden URL); the play start then posts the drama
        // notification from inside the data centre's status loop, which stops at the hidden notification service
        // (NotificationHelper2:83, README)
        NullPointerException stop = StatusSettle.notificationStop();
        DramaProgress progress = center.getSelectedItem();
        assertSame(item, progress.ksDrama);
        assertTrue(progress.getDramaId() > 0);
        assertEquals(item.playInfo.tubeId, progress.getDramaId());
        assertEquals(item.playInfo.tubeName, progress.getTitle());
        assertTrue(progress.getTotalEpisodes() > 0);
        assertEquals(item.playInfo.totalEpisodeCount, progress.getTotalEpisodes());
        assertEquals(NotificationHelper2.class.getName(), stop.getStackTrace()[0].getClassName());
    }

    @Test
    public void playPositionEventPausesAndResumesTheKsPlayer() throws Exception {
        List<String> calls = new ArrayList<>();
        ComponentProvider provider = ComponentProvider.getInstance();
        provider.register(ComponentProvider.KsDramaComponent.class, new ComponentProvider.KsDramaComponent() {
            @Override
            public com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.ContentPage loadContentPage(
                    com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaConfig config,
                    com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.PageListener p,
                    com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.VideoListener v,
                    com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.InteractListener i) {
                return null;
            }

            @Override
            public void pause() {
                calls.add("pause");
            }

            @Override
            public void resume() {
                calls.add("resume");
            }

            @Override
            public void release() {
            }
        });
        KSDramaPlayFragment fragment = new KSDramaPlayFragment();
        EventBus.getDefault().register(fragment); // as its onViewCreated does
        try {
            EventBus.getDefault().post(new PlayPosition(0));
            shadowOf(Looper.getMainLooper()).idle();
            EventBus.getDefault().post(new PlayPosition(1));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("pause", "resume"), calls);
        } finally {
            EventBus.getDefault().unregister(fragment);
            Field services = ComponentProvider.class.getDeclaredField("services");
            services.setAccessible(true);
            ((Map<?, ?>) services.get(provider)).remove(ComponentProvider.KsDramaComponent.class);
        }
    }
}
