/*
 * Contract a host screen uses to embed a drama player fragment, move between episodes by index,
 * seek within one, and release it.
 */
package com.syvetor.basis.componentprovider.thridggsdk;

import androidx.fragment.app.Fragment;

/** A drama player widget of a third-party drama SDK. */
public interface ThirdDramaWidget {
    Fragment getFragment();

    void setCurrentIndex(int index);

    int getCurrentIndex();

    void seekTo(int index, long timeMillis);

    void destroy();
}
