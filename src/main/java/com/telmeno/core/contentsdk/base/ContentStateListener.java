/*
 * Two visibility setters that toggle the host's error view and loading view separately.
 */
package com.telmeno.core.contentsdk.base;

/**
 * Shows or hides the host's error and loading views; the argument is a View visibility (VISIBLE / INVISIBLE).
 */
public interface ContentStateListener {

    void changeError(int visibility);

    void changeLoading(int visibility);
}
