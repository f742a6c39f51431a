/*
 * Plain value object that KsDramaModule fills for each page, video and unlock event: the episode
 * identity, its numbering, its lock state and its video duration.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

/** The Kuaishou episode a content page event is about. */
public class GZKsDrama {
    /**
     * Created eagerly, so callers can assign episode fields without a null check.
     */
    public Episode episode = new Episode();
    /** Play duration of the episode, milliseconds. */
    public long duration;

    public static class Episode {
        public long dramaId;
        public int episodeNum;
        public String title;
        public int episodeCount;
        /** How the episode is unlocked (0 free). */
        public int unlockType;
    }
}
