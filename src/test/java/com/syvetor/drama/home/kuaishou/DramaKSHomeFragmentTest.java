/*
 * showHome attaches DramaKSHomeFragment and runs the main looper until its loading view is gone.
 * It then checks that the content page sits in the container and returns the first child of that
 * page's root as the drama list; it is public static so other tests can reuse it. The test taps
 * the second row and expects ARouter's HandlerException from inside openKsDramaPlay. It then
 * checks that the data centre already holds the tapped item and that its tube name matches the row
 * text.
 */
package com.syvetor.drama.home.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The Kuaishou home asks the data center for the free-episode limit (the status request fails at the hidden
 * URL), then puts the content page of the Kuaishou drama module, which the application registers, into its
 * container, with the position id of the identity provider the application injects. A tapped drama opens the KS play
 * screen: the item is handed over, then ARouter rejects the hidden route (README).
 */
@RunWith(RobolectricTestRunner.class)
public class DramaKSHomeFragmentTest {

    /** Shows the KS home and returns the list of dramas its content page shows. */
    public static ViewGroup showHome() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaKSHomeFragment home = new DramaKSHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View loading = home.requireView().findViewById(R.id.page_loading);
        // Loading ends asynchronously. The loop alternates a looper idle with a 50 ms sleep for up
        // to 200 rounds (about 10 s), and the extra idle afterwards runs anything posted during
        // the last sleep.
        for (int i = 0; i < 200 && loading.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        Fragment page = home.getKsTubePageFragment();
        // The page the fragment returns must be the one its child manager holds in
        // container_layout, which proves it was committed and not just created.
        assertSame(page, home.getChildFragmentManager().findFragmentById(R.id.container_layout));
        return (ViewGroup) ((ViewGroup) page.requireView()).getChildAt(0);
    }

    @Test
    public void theHomeListsTheKuaishouDramasAndATapOpensThePlayScreenUpToItsRoute() throws Exception {
        ViewGroup list = showHome();
        assertTrue(list.getChildCount() > 1);
        // Index 1 is used, so the list must hold more than one child, as the line above checks.
        TextView row = (TextView) list.getChildAt(1);
        RuntimeException stop = assertThrows(RuntimeException.class, row::performClick);
        // The exact class is compared because assertThrows also accepts any subclass of
        // RuntimeException.
        assertEquals(HandlerException.class, stop.getClass());
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(e -> e.getMethodName().equals("openKsDramaPlay")));
        // The item is stored in the data centre before routing, so it can be read even though
        // navigation threw.
        KsDramaItem tapped = DramaDataCenter.Companion.getInstance().getKsItem();
        assertEquals(row.getText().toString(), tapped.playInfo.tubeName);
    }
}
