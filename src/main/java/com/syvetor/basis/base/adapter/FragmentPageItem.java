/*
 * Immutable FragmentPage that returns the fragment and title it was built with. The generic type
 * lets callers get the concrete fragment type back without a cast.
 */
package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/** A {@link FragmentPage} made of a title and a fragment. */
public class FragmentPageItem<T extends Fragment> implements FragmentPage {
    private final String title;
    private final T fragment;

    public FragmentPageItem(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public T getFragment() {
        return fragment;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
