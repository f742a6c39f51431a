// Stand-in for the Pangle drama SDK (com.bytedance.sdk.dp): a drama widget: a page (Fragment) plus episode controls; not the real SDK.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    int getCurrentIndex();

    void setCurrentIndex(int index);

    void seekTo(int index, long timeMillis);

    void destroy();
}
