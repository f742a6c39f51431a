// Stand-in for the Kuaishou ad SDK (com.kwad.components): native video options, accepted and ignored (no video plays); not the real SDK.
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {

    public void setVideoSoundEnable(boolean enable) {
    }
}
