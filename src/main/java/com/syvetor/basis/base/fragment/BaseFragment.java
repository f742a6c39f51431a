/*
 * Fragment base of the app: a per-class log tag, access to the host activity, and a back-press
 * hook that does not consume the press by default.
 */
package com.syvetor.basis.base.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Fragment base of the app. */
public abstract class BaseFragment extends Fragment {
    /**
     * The simple name of the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /** The activity this fragment is attached to, or null. */
    public Activity getHostActivity() {
        return getActivity();
    }

    /** Handles a back press; true when the fragment took it. */
    public boolean onBackPressed() {
        // False tells the caller that the fragment did not handle the press, so the host's normal
        // back handling goes on.
        return false;
    }
}
