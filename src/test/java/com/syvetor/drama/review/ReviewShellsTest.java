package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.telmeno.core.contentsdk.baidu.BaiduInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The review-mode shells. Their sub-pages come from ARouter routes (hidden strings, "") and from the modules the
 * application registers with ComponentProvider: the news over the content SDK's Baidu module, the Pangle draw video.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewShellsTest {

    private static FragmentActivity show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void theThreeReviewShellsStopAtTheirFirstHiddenRoute() {
        LayoutBaseFragment[] shells = {new ReviewFragment(), new ReviewFragment2(), new ReviewFragment3()};
        int[] lines = {ROUTE_LINE_1, ROUTE_LINE_2, ROUTE_LINE_3};
        for (int i = 0; i < shells.length; i++) {
            LayoutBaseFragment shell = shells[i];
            RuntimeException stop = assertThrows(RuntimeException.class, () -> show(shell));
            assertEquals("com.alibaba.android.arouter.launcher._ARouter", stop.getStackTrace()[0].getClassName());
            assertEquals(lines[i], lineIn(stop, shell.getClass().getName()));
        }
    }

    @Test
    public void newsTabsShowTheBaiduModulesFeedPage() {
        TabNewsFragment news = TabNewsFragment.newInstance();
        show(news);
        ViewPager pager = news.requireView().findViewById(R.id.tab_news_view_pager);
        assertEquals(11, pager.getAdapter().getCount());
        Fragment firstTab = ((TabNewsFragment.TabPagerAdapter) pager.getAdapter()).getItem(0);
        // the news module registered at start is the content SDK's Baidu module: its feed page asks the server for its
        // content config (the host is hidden, so the page stays empty)
        Fragment page = firstTab.getChildFragmentManager().findFragmentById(R.id.id_dp_content);
        assertTrue(page instanceof BaiduInfoFragment);
        assertNotNull(page.getView());

        // a Baidu tab with a position id gets the same page with its channel, which stops at BaiduInfoFragment:104
        // (the channel is cast to the content config that shares its hidden key)
        ClassCastException cast = assertThrows(ClassCastException.class,
                () -> show(TabBaiduNewsItemFragment.newInstance("news", true, "name", "1022")));
        assertEquals(104, lineIn(cast, BaiduInfoFragment.class.getName()));

        // the tab request takes its value from the IdentityProvider the app injects; the news-tab module asks the
        // content SDK's config request, which fails at the hidden host, so the Baidu tabs get no tab list
        TabBaiduNewsFragment baidu = TabBaiduNewsFragment.newInstance();
        show(baidu);
        assertNull(((ViewPager) baidu.requireView().findViewById(R.id.tab_news_view_pager)).getAdapter());
    }

    /** The news page made again (back from the back stack) shows its tabs once. */
    @Test
    public void newsTabsAreNotRepeatedWhenThePageIsMadeAgain() {
        TabNewsFragment news = TabNewsFragment.newInstance();
        FragmentActivity host = show(news);
        host.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        ViewPager pager = news.requireView().findViewById(R.id.tab_news_view_pager);
        assertEquals(11, pager.getAdapter().getCount());
    }

    @Test
    public void theVideoTabShowsThePangleDrawWidget() {
        CSJVideoFragment video = new CSJVideoFragment();
        show(video);
        Fragment widget = video.getChildFragmentManager().findFragmentById(R.id.container);
        assertEquals("com.bytedance.sdk.dp.DPDrawWidget$Page", widget.getClass().getName());
        assertTrue(widget.isResumed());
    }

    private static final int ROUTE_LINE_1 = 52, ROUTE_LINE_2 = 57, ROUTE_LINE_3 = 60; // the .build("") lines

    private static int lineIn(Throwable e, String className) {
        for (StackTraceElement el : e.getStackTrace()) {
            if (el.getClassName().equals(className)) return el.getLineNumber();
        }
        throw new AssertionError("not thrown in " + className, e);
    }
}
