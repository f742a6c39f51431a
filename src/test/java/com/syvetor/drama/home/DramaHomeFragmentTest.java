/*
 * Attaches DramaHomeFragment to a host activity, waits for its own first category request to
 * settle, then twice feeds it two categories through allDramaListByHeatTypeCallback. Each call is
 * expected to throw StringIndexOutOfBoundsException from updateTabTextView. After each call the
 * test lays the view out at 1080×1920 and idles the looper, so the pager's pages are really
 * attached before the next pass. The end state must still be an adapter with two items and a pager
 * with children.
 */
package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaTypeList;
import com.syvetor.drama.play.StatusSettle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The CSJ home gets its categories again while the old pages are on screen, so the pager's adapter with
 * items is replaced (recyclerview's pooling container walks the old pages with core-ktx's View.allViews). Each pass
 * then stops at the tabs' hidden colour (Color.parseColor("") in updateTabTextView).
 */
@RunWith(RobolectricTestRunner.class)
public class DramaHomeFragmentTest {

    @Test
    public void refreshWithItemsReplacesThePagesAndStopsOnlyAtTheHiddenTabColour() throws Exception {
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication()); // as the Application does
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaHomeFragment home = new DramaHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        StatusSettle.await(); // the home's own request fails at the hidden URL and hands an empty list

        List<DramaTypeList> categories = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            DramaTypeList category = new DramaTypeList();
            // Distinct type ids give the two categories separate identities; they carry no other
            // data.
            category.setTypeId(i);
            categories.add(category);
        }
        ViewPager2 pager = home.requireView().findViewById(R.id.drama_view_pager);
        for (int pass = 0; pass < 2; pass++) {
            // assertThrows both expects the exception and keeps it from ending the test, so the
            // layout steps after it still run.
            StringIndexOutOfBoundsException stop = assertThrows(StringIndexOutOfBoundsException.class,
                    () -> home.allDramaListByHeatTypeCallback(categories));
            assertTrue(calledFrom(stop, "updateTabTextView"));
            View root = home.requireView();
            // The explicit measure and layout attach the pager's pages. Without them the second
            // pass would have no page on screen to replace.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the second pass replaced an adapter whose page was on screen
        assertEquals(2, pager.getAdapter().getItemCount());
        assertTrue(((ViewGroup) pager.getChildAt(0)).getChildCount() > 0);
    }

    /**
     * Scans every frame of the stack for the fragment class and method name, so it matches whether
     * the method threw itself or a call it made did. Class names must match exactly, so frames
     * from the fragment's inner or lambda classes do not count.
     */
    private static boolean calledFrom(Throwable stop, String method) {
        for (StackTraceElement element : stop.getStackTrace()) {
            if (element.getClassName().equals(DramaHomeFragment.class.getName())
                    && element.getMethodName().equals(method)) {
                return true;
            }
        }
        return false;
    }
}
