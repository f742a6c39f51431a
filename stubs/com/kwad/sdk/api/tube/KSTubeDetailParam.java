// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api.tube): the request to open one drama's detail; not the real SDK.
package com.kwad.sdk.api.tube;

public class KSTubeDetailParam {

    private KSTubeChannelData tubeChannelData;

    public KSTubeChannelData getTubeChannelData() {
        return tubeChannelData;
    }

    public void setTubeChannelData(KSTubeChannelData tubeChannelData) {
        this.tubeChannelData = tubeChannelData;
    }
}
