/*
 * Tracks readiness and visibility for a fragment, and decides when to fire its visibility
 * callbacks and its one-time lazy load. The owner calls markReady once the fragment can show data,
 * and calls dispatchUserVisibleHint whenever the fragment's user-visible hint changes.
 * restoreVisibleHint re-sends a true hint through the fragment. All state lives in three flags on
 * this object, and firstLoadPending guards the single load.
 */
package com.telmeno.core.contentsdk.base.fragment;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;

public abstract class LazyLoadProxy {
    private Fragment fragment;
    private Boolean visible = false;
    protected Boolean ready = false;
    /**
     * Cleared only after lazyFetchData returns, so a fetch that throws leaves it set and a later
     * dispatch tries again.
     */
    protected Boolean firstLoadPending = true;

    public LazyLoadProxy(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void lazyFetchData();

    public abstract void onInvisible();

    public abstract void onVisible();

    public void markReady() {
        long currentTimeMillis = System.currentTimeMillis();
        ready = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the hint from the fragment rather than taking a parameter, so the fragment must store
     * the new value before calling this.
     */
    public void dispatchUserVisibleHint() {
        long currentTimeMillis = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            visible = true;
            if (ready) {
                onVisible();
            }
            // Runs after onVisible, so a subclass gets the visible callback before its first
            // fetch.
            tryLazyLoad();
        } else {
            visible = false;
            onInvisible();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void restoreVisibleHint() {
        long currentTimeMillis = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            // Calls back into the fragment's override, which for LazyLoadFragment dispatches to
            // this proxy again.
            fragment.setUserVisibleHint(true);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Fetches data only once, the first time the fragment is both ready and visible.
    private void tryLazyLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        if (ready && visible && firstLoadPending) {
            lazyFetchData();
            firstLoadPending = false;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
