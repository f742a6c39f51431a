package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.datacenter.DramaTypeList;
import com.syvetor.drama.view.HomeNestedScrollView;
import com.syvetor.drama.play.StatusSettle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DramaInfo;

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

        ViewPager2 pager = home.requireView().findViewById(R.id.drama_view_pager);
        for (int pass = 0; pass < 2; pass++) {
            List<DramaTypeList> categories = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                DramaTypeList category = new DramaTypeList();
                category.setTypeId(i);
                category.setTypeName("type " + pass + "." + i);
                categories.add(category);
            }
            StringIndexOutOfBoundsException stop = assertThrows(StringIndexOutOfBoundsException.class,
                    () -> home.allDramaListByHeatTypeCallback(categories));
            assertTrue(calledFrom(stop, "updateTabTextView"));
            View root = home.requireView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the second pass replaced an adapter whose page was on screen
        assertEquals(2, pager.getAdapter().getItemCount());
        assertTrue(((ViewGroup) pager.getChildAt(0)).getChildCount() > 0);
        // the new pages are made for the new categories (the detail page keeps its type under the hidden key "")
        Fragment page = home.getChildFragmentManager().findFragmentByTag("f0");
        assertEquals("type 1.0", page.requireArguments().getString(""));
    }

    /** A category page whose view is made again (paged away and back) shows its dramas in the new list view. */
    @Test
    public void aCategoryPageFillsItsNewListWhenItsViewIsMadeAgain() {
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaTypeList category = new DramaTypeList();
        category.setTypeName("city");
        DramaProgress drama = new DramaProgress();
        drama.dpDrama = new DramaInfo();
        category.getItems().add(drama);
        DramaHomeDetailFragment page = DramaHomeDetailFragment.Companion.newInstance("city");
        page.setDramaList(List.of(category));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();

        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The home's scroll view takes each new vertical drag above the category list, not only the first. */
    @Test
    public void eachNewVerticalDragAboveTheListIsTakenByTheHomeScroll() throws Exception {
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaHomeFragment home = new DramaHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        StatusSettle.await();
        View list = home.requireView().findViewById(R.id.drama_total_list_ll);
        HomeNestedScrollView scroll = (HomeNestedScrollView) list.getParent().getParent();
        View root = home.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        float y = list.getTop() - 200; // above the list
        for (int drag = 0; drag < 2; drag++) {
            // a taken drag's up goes to the scroll view's own onTouchEvent, not to onInterceptTouchEvent
            scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, y, 0));
            assertTrue(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, y - 100, 0)));
        }
    }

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
