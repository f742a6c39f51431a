// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): video play options, accepted and ignored (no video plays); not the real SDK.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public void setVideoSoundEnable(boolean enable) {
    }

    public static class Builder {

        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
