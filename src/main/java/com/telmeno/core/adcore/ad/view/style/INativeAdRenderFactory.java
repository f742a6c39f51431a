/*
 * Declares a single lookup that returns a native ad render for an interaction index, a context, a
 * parent group and an ad wrapper.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.BaseAdWrapper;

public interface INativeAdRenderFactory {
    INativeAdRender getNativeAdRender(int interctionIndex, Context context, ViewGroup parent, BaseAdWrapper<?> wrapper);
    
}
