/*
 * Hooks a one-shot attach-state listener onto the ad view: attach events are ignored, and the
 * first detach runs the clean-up.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runs an ad view's clean-up once the view leaves the window (its container was removed or emptied).
 */
public final class DetachDestroyHelper {
    private DetachDestroyHelper() {
    }

    public static void register(ViewGroup container, final View adView, final Runnable onDestroy) {
        // With no view or no clean-up, nothing is registered.
        if (adView == null || onDestroy == null) {
            return;
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removed before running, so a view that is attached and detached again does not
                // repeat the clean-up.
                v.removeOnAttachStateChangeListener(this);
                onDestroy.run();
            }
        });
    }
}
