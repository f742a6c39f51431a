/*
 * Mutable request of one ad, shared by several subclasses. Every alias setter in them (tag,
 * position, position id, key) writes this one adUnitId field, so the last call wins. All fields
 * start null and nothing here checks them.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.syh.AdListener;

/** The request of one ad: where it shows (ad unit id / position), in which context and container, and who listens. */
public class AdParams {
    /**
     * The context is held as given, so this object lives no shorter than that context.
     */
    private Context context;
    private String adUnitId;
    /**
     * Optional view the ad is placed into; null until set.
     */
    private ViewGroup container;
    /**
     * The listener travels with the request and is separate from any listener set on an
     * AdController.
     */
    private AdListener listener;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Same as {@link #setAdUnitId(String)}. */
    public void setAdPosition(String position) {
        setAdUnitId(position);
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public AdListener getListener() {
        return listener;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }
}
