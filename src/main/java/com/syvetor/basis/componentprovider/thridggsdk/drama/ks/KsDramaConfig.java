/*
 * Input to KsDramaModule.loadContentPage, which copies each field into the SDK tube data before
 * loading the detail page.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

/** Settings of a Kuaishou drama content page: the tube shown and the number of free and unlock episodes. */
public class KsDramaConfig {
    public long tubeId;
    public int startEpisode;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
}
