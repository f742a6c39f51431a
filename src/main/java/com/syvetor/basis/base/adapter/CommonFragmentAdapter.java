/*
 * Paging adapter that serves each position's fragment and title straight from the given page list.
 */
package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** A ViewPager adapter over a list of {@link FragmentPage}s. */
public class CommonFragmentAdapter<T extends FragmentPage> extends FragmentPagerAdapter {
    private final List<T> pages;

    public CommonFragmentAdapter(FragmentManager fm, List<T> pages) {
        // With this behaviour only the visible page reaches the resumed state. Onresume-driven
        // work such as LazyFetchDataBaseFragment's first fetch therefore runs only when its page
        // is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
