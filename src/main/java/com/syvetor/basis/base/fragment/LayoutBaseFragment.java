/*
 * Fragment base whose view is inflated from the layout resource the subclass returns.
 */
package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Fragment base that inflates {@link #layoutResID()} as its view. */
public abstract class LayoutBaseFragment extends BaseFragment {

    protected abstract int layoutResID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would add it twice.
        return inflater.inflate(layoutResID(), container, false);
    }
}
