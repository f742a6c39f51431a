/*
 * Wrapper that forwards every ThirdDramaWidget call unchanged to the widget given at construction.
 * It keeps no state of its own, and a null widget throws on the first call.
 */
package com.syvetor.basis.componentprovider.thridggsdk;

import androidx.fragment.app.Fragment;

/** The CSJ (Pangle) drama player widget handed to the play screen; hands on to the SDK's widget. */
public class GzDPWidget implements ThirdDramaWidget {
    private final ThirdDramaWidget widget;

    public GzDPWidget(ThirdDramaWidget widget) {
        this.widget = widget;
    }

    @Override
    public Fragment getFragment() {
        return widget.getFragment();
    }

    @Override
    public void setCurrentIndex(int index) {
        widget.setCurrentIndex(index);
    }

    @Override
    public int getCurrentIndex() {
        return widget.getCurrentIndex();
    }

    @Override
    public void seekTo(int index, long timeMillis) {
        widget.seekTo(index, timeMillis);
    }

    @Override
    public void destroy() {
        // Forwards destroy only; this wrapper holds nothing else to release.
        widget.destroy();
    }
}
