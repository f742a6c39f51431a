/*
 * Shows a news section as a TabLayout over a ViewPager whose tabs arrive through an asynchronous
 * loadTabs call. onViewCreated can size a status-bar spacer from the flag stored by newInstance,
 * then builds a TabRequest from a decoded key and a provider value. The callback turns each
 * matching string into a NewsTab with its own item fragment, and only after that installs
 * NewsPagerAdapter and links the TabLayout, so the pager has no adapter until the callback runs.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.api.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.TabRequest;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProviderManager;
import unnamed.StatusBarHelper;

public class TabBaiduNewsFragment extends LayoutBaseFragment {
    private TabLayout newTopTab;
    private ViewPager viewPager;
    private final List<NewsTab> SHOW_TABS = new ArrayList<>();

    /**
     * Defaults to not reserving status-bar space.
     */
    public static TabBaiduNewsFragment newInstance() {
        return newInstance(false);
    }

    public static TabBaiduNewsFragment newInstance(boolean fitStatusBar) {
        TabBaiduNewsFragment fragment = new TabBaiduNewsFragment();
        Bundle bundle = new Bundle();
        // The flag is stored in the fragment arguments, which are kept when the fragment is
        // recreated; onViewCreated reads it back under the same decoded key.
        bundle.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), fitStatusBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View vDivider = view.findViewById(R.id.v_divider);
        // Missing arguments count as false, so the spacer keeps its layout height unless the flag
        // was set.
        if (getArguments() != null && getArguments()
                .getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            view.findViewById(R.id.status_bar)
                    .getLayoutParams().height =
                    StatusBarHelper.getStatusBarHeight(getHostActivity());
        }
        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        TabRequest request = new TabRequest();
        request.key = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        request.value = ProviderManager.getInstance().getProvider().getValue();
        ComponentProvider.getInstance().getService().loadTabs(getContext(), request, (List<String> list) -> {
            // A null list leaves the pager empty and the TabLayout unlinked.
            if (list != null) {
                // Cleared so that a repeated callback rebuilds the tabs rather than duplicating
                // them.
                SHOW_TABS.clear();
                for (String tab : list) {
                    // Only strings containing the decoded separator become tabs; split[0] becomes
                    // the title and split[1] the id, while the whole string is passed to the item
                    // fragment.
                    if (tab.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String[] split = tab.split(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        NewsTab newsTab = new NewsTab(split[0], split[1]);
                        newsTab.fragment = TabBaiduNewsItemFragment.newInstance(tab, true,
                                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SHOW_TABS.add(newsTab);
                    }

                }
                // The adapter is built only after SHOW_TABS is filled and keeps that same list
                // instance.
                NewsPagerAdapter adapter = new NewsPagerAdapter(this, SHOW_TABS);
                viewPager.setAdapter(adapter);
                viewPager.setOffscreenPageLimit(list.size() - 1);
                newTopTab.setupWithViewPager(viewPager);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Serves the prebuilt fragment stored in each NewsTab instead of creating pages on demand, and
     * uses the child fragment manager so the pages belong to this fragment.
     */
    static class NewsPagerAdapter extends FragmentStatePagerAdapter {
        private final List<NewsTab> tabs;

        public NewsPagerAdapter(Fragment fragment, List<NewsTab> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        public List<NewsTab> getTabs() {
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
     * `fragment` is assigned after construction and must be set before the adapter's getItem reads
     * it; `title` supplies the TabLayout label through getPageTitle.
     */
    public static class NewsTab {
        public String title;
        public String id;
        public Fragment fragment;

        public NewsTab(String title, String id) {
            this.title = title;
            this.id = id;
        }
    }
}
