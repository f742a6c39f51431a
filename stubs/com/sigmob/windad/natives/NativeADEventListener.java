// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the interaction callbacks of a bound WindNativeAdData; not the real SDK.
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

public interface NativeADEventListener {
    void onAdExposed();

    void onAdClicked();

    void onAdDetailShow();

    void onAdDetailDismiss();

    void onAdError(WindAdError error);
}
