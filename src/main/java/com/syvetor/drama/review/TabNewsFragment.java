/*
 * Builds a tabbed news screen: a `ViewPager` bound to a `TabLayout`, with one
 * `TabNewsItemFragment` page per channel. The constructor fills `GREEN_TABS` with title/channel
 * pairs. Each `onViewCreated` copies them into `SHOW_TABS`, gives every entry a fresh page
 * fragment and binds a `TabPagerAdapter` over that list. A boolean argument chosen in
 * `newInstance` decides whether the top spacer is resized to the system status bar height.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarHelper;

public class TabNewsFragment extends LayoutBaseFragment {

    private ViewPager viewPager;

    private TabLayout newTopTab;

    /**
     * Source list of tabs, filled once per instance by the constructor and never changed
     * afterwards.
     */
    private final List<TabEntry> GREEN_TABS = new ArrayList<>();

    /**
     * The list the adapter reads. It is rebuilt from `GREEN_TABS` on each view creation, and the
     * adapter keeps this same list object.
     */
    private final List<TabEntry> SHOW_TABS = new ArrayList<>();

    /**
     * Adds eleven entries, and their order is the tab order. In each pair the first string becomes
     * the tab title and the second the channel passed to the page fragment.
     */
    public TabNewsFragment() {
        GREEN_TABS.add(new TabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Built on the child fragment manager, so pages live inside this fragment. `getItem` returns
     * the fragment already stored in the entry instead of creating one, so each entry's fragment
     * must be set before the adapter is attached.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabEntry> tabs;

        public TabPagerAdapter(Fragment fragment, List<TabEntry> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        public List<TabEntry> getTabs() {
            return tabs;
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    /**
     * `fragment` starts null and is assigned in `onViewCreated`; `title` feeds the tab label and
     * `channel` feeds the page.
     */
    public static class TabEntry {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabEntry(String t, String c) {
            title = t;
            channel = c;
        }
    }

    /**
     * Same as `newInstance(false)`: the status bar spacer keeps its layout height.
     */
    public static TabNewsFragment newInstance() {
        return newInstance(false);
    }

    public static TabNewsFragment newInstance(boolean showStatusBar) {

        Bundle args = new Bundle();

        TabNewsFragment fragment = new TabNewsFragment();
        // This key must match the one read in `onViewCreated`, or the flag silently falls back to
        // false.
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), showStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View viewById = view.findViewById(R.id.v_divider);
        // Defaults to false when the fragment was created without arguments.
        boolean showTitleBar = false;
        if(getArguments() != null) {
            showTitleBar = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        if (showTitleBar) {
            View statusBar = view.findViewById(R.id.status_bar);
            // The height is written into the existing layout params object. It is only changed
            // when the flag is true; otherwise the layout's own height stands.
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = StatusBarHelper.getStatusBarHeight(getActivity());
        }
        viewById.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // Clearing first keeps tabs from piling up when the view is recreated, for example on
        // return from the back stack. With eleven source entries, a second view creation still
        // shows eleven tabs, not twenty-two.
        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabEntry tabEntry = SHOW_TABS.get(i);
            // Every view creation replaces each entry's page with a new instance, always with
            // refresh enabled.
            tabEntry.fragment = TabNewsItemFragment.newInstance(tabEntry.channel, true);
        }

        TabPagerAdapter adapter = new TabPagerAdapter(this, SHOW_TABS);
        viewPager.setAdapter(adapter);

        // Creates one tab per adapter page, labelled from `getPageTitle`, and keeps tab selection
        // and page swipes in step.
        newTopTab.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
