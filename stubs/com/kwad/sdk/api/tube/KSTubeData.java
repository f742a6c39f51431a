// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api.tube): one episode's drama data: the drama's, with the episode's number and lock; not the real SDK.
package com.kwad.sdk.api.tube;

public class KSTubeData extends KSTubeChannelData {

    private int episodeNumber;
    private boolean locked;

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
