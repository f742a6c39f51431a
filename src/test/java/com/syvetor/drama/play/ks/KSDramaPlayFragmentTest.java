package com.syvetor.drama.play.ks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.drama.play.PlayPosition;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J7/J14: the KS play fragment pauses and resumes the Kuaishou player on the PlayPosition event. */
@RunWith(RobolectricTestRunner.class)
public class KSDramaPlayFragmentTest {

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
