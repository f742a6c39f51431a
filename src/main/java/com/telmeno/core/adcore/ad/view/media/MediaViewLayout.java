/*
 * A frame that holds one inner frame, full width and wrapping its height. Callers get the inner
 * frame through getMediaContainer and put a network's media view into it.
 */
package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame holding a network's media view (video or image) of a native ad.
 */
public class MediaViewLayout extends FrameLayout {
    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the same inner frame on every call. Media views are added to it rather than to the
     * outer layout.
     */
    public FrameLayout getMediaContainer() {
        return mediaContainer;
    }
}
