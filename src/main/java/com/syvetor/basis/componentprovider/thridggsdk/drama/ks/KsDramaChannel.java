/*
 * Flat holder of one channel's author, counts, cover and finished state. The SDK detail parameter
 * for the same channel is kept alongside, and it stays null until set.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.tube.KSTubeDetailParam;

/** A Kuaishou drama (tube) channel opened from its detail parameters. */
public class KsDramaChannel {
    public String authorId;
    public String authorName;
    public long tubeId;
    public String tubeName;
    public int totalEpisodeCount;
    public long playCount;
    public String coverUrl;
    public boolean isFinished;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
    public KSTubeDetailParam detailParam;
}
