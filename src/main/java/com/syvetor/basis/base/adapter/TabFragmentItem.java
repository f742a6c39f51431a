package com.syvetor.basis.base.adapter;

/** A tab page of a {@link CommonFragmentAdapter}. */
public interface TabFragmentItem extends FragmentPage {
}
