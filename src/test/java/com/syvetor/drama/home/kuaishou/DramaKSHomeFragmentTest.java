package com.syvetor.drama.home.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J3: the Kuaishou home asks the data center for the free-episode limit (the status request fails at the hidden
 * URL), then builds the content-page request, whose position id comes from the app's IdentityProvider: nothing
 * sets it in ProviderManager, so the NullPointerException is caught there (the Kuaishou drama service, which no
 * module registers either, is not reached): the loading view goes and the container stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaKSHomeFragmentTest {

    @Test
    public void theHomeEndsItsLoadingWithAnEmptyContainerWhenTheContentPageCannotBeBuilt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaKSHomeFragment home = new DramaKSHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View loading = home.requireView().findViewById(R.id.page_loading);
        for (int i = 0; i < 200 && loading.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(home.getKsTubePageFragment());
        assertTrue(home.getChildFragmentManager().getFragments().isEmpty());
    }
}
