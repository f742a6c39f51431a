/*
 * Base class for notification content. A subclass binds its layout in showContent and fills the
 * public title, subTitle and targetUrl fields, so the click and close handlers can read them
 * afterwards.
 */
package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.ResultCallback4;

/**
 * Content of the drama notification: a RemoteViews that fills itself ({@link #showContent}) and keeps
 * what it shows, so the click and close handlers can report it.
 */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {

    public String title;
    public String subTitle;
    public String targetUrl;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /**
     * Binds the current content; calls back true once there is something to show (again when the cover
     * arrives), false when there is nothing.
     */
    public abstract void showContent(ResultCallback4<Boolean> callback);

    /**
     * Re-binds by delegating straight to showContent with the same callback. It adds no work of
     * its own, so a refresh through update behaves exactly like a first bind.
     */
    public void update(ResultCallback4<Boolean> callback) {
        showContent(callback);
    }
}
