/*
 * Activity base that runs a fixed setup order in onCreate. ARouter injection comes first, then
 * initBeforeContentView, then the layout, then the title bar, then initView. Each step can rely on
 * the ones before it.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;

/**
 * Activity base with a content layout and an optional title bar: injects the ARouter arguments, then calls
 * {@link #initBeforeContentView()}, sets {@link #layoutResID()}, applies {@link #titleBarOptions()} and calls
 * {@link #initView()}.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        setContentView(layoutResID());
        TitleBarOptions options = titleBarOptions();
        // A null options object hides the support action bar, if there is one. Options with a null
        // title leave the activity's current title as it is.
        if (options != null) {
            if (options.getTitle() != null) {
                setTitle(options.getTitle());
            }
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initView();
    }

    protected void initBeforeContentView() {
    }

    protected abstract int layoutResID();

    protected abstract void initView();

    protected abstract TitleBarOptions titleBarOptions();
}
