/*
 * Gives a transparent activity base the same presenter wiring as the titled variant. The factory
 * runs before super.onCreate, and onResume, onPause and onDestroy then call resume(), start() and
 * pause().
 */
package com.syvetor.drama.base;

import android.os.Bundle;

import com.syvetor.basis.base.activity.BaseTransparentActivity;

import unnamed.SessionControl;

public abstract class BasePresenterActivity2<T extends SessionControl> extends BaseTransparentActivity {
    /**
     * This field is public, unlike in the titled variant, so code outside the subclass can reach
     * the presenter. It stays null until onCreate runs.
     */
    public T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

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
