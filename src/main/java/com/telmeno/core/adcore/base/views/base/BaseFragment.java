/*
 * Gives each fragment a fixed order of set-up. onCreateView inflates the subclass's layout and
 * keeps its root. onViewCreated then calls initView before initData, so data set-up can use views
 * already found through findViewById.
 */
package com.telmeno.core.adcore.base.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the framework's fragments: inflates {@link #getLayoutId()}, then runs {@link #initView()} and
 * {@link #initData()} once the view stands; {@link #findViewById} looks inside that view.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView. It is null before that, so findViewById returns null until the layout
     * is inflated.
     */
    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
}
