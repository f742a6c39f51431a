/*
 * Base fragment that defers its first data load until its view and activity both exist and it is
 * marked visible to the user, and that reports visibility changes to subclasses. It owns a
 * LazyLoadProxy whose callbacks forward to the abstract lazyFetchData, onVisible and onInvisible.
 * The lifecycle overrides mark the proxy ready once both creation callbacks have run, and pass
 * user-visible-hint changes on to it. onResume replays a true hint, so the proxy checks again
 * after each resume. Each override also reports its event to the Sensors Data FragmentTrackHelper
 * and times its own body.
 */
package com.telmeno.core.contentsdk.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public abstract class LazyLoadFragment extends Fragment {
    /**
     * Set by onViewCreated and onActivityCreated. Whichever of the two runs second calls
     * markReady, so readiness does not depend on which one runs first.
     */
    private boolean mViewCreate = false;
    private boolean mActivityCreate = false;
    /**
     * Anonymous proxy that routes the proxy's abstract callbacks back to this fragment's own
     * abstract methods, so subclasses implement them here.
     */
    private LazyLoadProxy lazyLoadProxyFragment = new LazyLoadProxy(this) {
        @Override
        public void lazyFetchData() {
            long currentTimeMillis = System.currentTimeMillis();
            LazyLoadFragment.this.lazyFetchData();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140805L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onInvisible() {
            long currentTimeMillis = System.currentTimeMillis();
            LazyLoadFragment.this.onInvisible();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140805L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onVisible() {
            long currentTimeMillis = System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140805L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        mActivityCreate = true;
        if (mViewCreate) {
            // markReady only sets a flag and starts no fetch. The load waits for the next dispatch
            // from setUserVisibleHint or onResume.
            lazyLoadProxyFragment.markReady();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;
        if (mActivityCreate) {
            lazyLoadProxyFragment.markReady();
        }
        FragmentTrackHelper.onFragmentViewCreated(LazyLoadFragment.this, view, savedInstanceState);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResume();
        // Replays a true visible hint through setUserVisibleHint, which reaches
        // dispatchUserVisibleHint. This is how a fragment already marked visible gets its first
        // fetch after becoming ready, and how it gets onVisible again on each later resume.
        lazyLoadProxyFragment.restoreVisibleHint();
        FragmentTrackHelper.trackFragmentResume(LazyLoadFragment.this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long currentTimeMillis = System.currentTimeMillis();
        // super runs first so that the proxy's getUserVisibleHint call sees the new value.
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadProxyFragment.dispatchUserVisibleHint();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(LazyLoadFragment.this, isVisibleToUser);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by the proxy the first time it is both ready and visible. Once it returns normally,
     * it is not called again for this fragment instance.
     */
    public abstract void lazyFetchData();

    @Override
    public void onHiddenChanged(boolean hidden) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper.trackOnHiddenChanged(LazyLoadFragment.this, hidden);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called on every false visible hint, even before the fragment is ready.
     */
    public abstract void onInvisible();

    @Override
    public void onPause() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(LazyLoadFragment.this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called on a true visible hint only after the proxy is ready, and just before a pending first
     * lazyFetchData.
     */
    public abstract void onVisible();
}
