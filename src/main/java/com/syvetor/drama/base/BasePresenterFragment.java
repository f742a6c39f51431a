/*
 * Builds a presenter from the subclass factory, then injects routed fields. It forwards onResume
 * to resume(), onPause to start(), and onDestroyView, not onDestroy, to pause().
 */
package com.syvetor.drama.base;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;

import unnamed.SessionControl;

public abstract class BasePresenterFragment<T extends SessionControl> extends LayoutBaseFragment {
    protected T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        presenter = newBasePresenter();

        super.onCreate(savedInstanceState);

        // Injection runs after super.onCreate, so fields that ARouter fills from the route's
        // arguments are still unset during the superclass's onCreate.
        ARouter.getInstance().inject(this);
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
    public void onDestroyView() {

        // onDestroyView can run several times for one fragment instance, for example on the back
        // stack, while onCreate builds the presenter only once. So pause() may reach the same
        // presenter repeatedly.
        super.onDestroyView();
        presenter.pause();
    }
}
