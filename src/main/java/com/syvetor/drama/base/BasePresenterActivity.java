/*
 * Builds a presenter from the subclass factory and forwards lifecycle events to it: onResume calls
 * resume(), onPause calls start(), and onDestroy calls pause().
 */
package com.syvetor.drama.base;

import android.os.Bundle;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;

import unnamed.SessionControl;

public abstract class BasePresenterActivity<T extends SessionControl> extends BaseTitleBarActivity {
    protected T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The presenter is assigned before super.onCreate, so it is already set while the
        // superclass's setup runs. A null factory result makes every later lifecycle forward throw
        // NullPointerException.
        presenter = newBasePresenter();

        super.onCreate(savedInstanceState);
    }

    protected abstract T newBasePresenter();

    @Override
    public void onResume() {

        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {

        super.onPause();
        presenter.start();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        presenter.pause();
    }
}
