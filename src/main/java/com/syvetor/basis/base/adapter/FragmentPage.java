/*
 * Contract for one pager page: the fragment it shows and its tab title.
 */
package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/** One page of a {@link CommonFragmentAdapter}: its fragment and its title. */
public interface FragmentPage {
    Fragment getFragment();

    String getTitle();
}
