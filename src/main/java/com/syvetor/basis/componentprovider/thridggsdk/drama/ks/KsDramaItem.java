/*
 * Mutable carrier for one Kuaishou drama entry. It combines the SDK content item with copied play
 * info, drama, episode, tube data and detail fields.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.KsContentPage;

/** A Kuaishou drama item: the SDK content item, its play info and the drama/episode it stands for. */
public class KsDramaItem {
    public String id;
    public int position;
    public long videoDuration;
    public PlayInfo playInfo;
    public KsContentPage.ContentItem contentItem;
    /**
     * The only nested object created eagerly; playInfo, episode, tubeData and detail stay null
     * until assigned.
     */
    public Drama drama = new Drama();
    /**
     * Same type as the episode KsDramaModule fills for page events, so the same id, number, title,
     * count and unlock fields apply here.
     */
    public GZKsDrama.Episode episode;
    public long duration;
    public KsDrama.TubeData tubeData;
    public KsDrama.Detail detail;

    public static class PlayInfo {
        public String authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public boolean isFinished;
        public boolean isLocked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }

    public static class Drama {
        public long id;
        public String title;
        public String coverUrl;
        public String posterUrl;
        public String desc;
        public int totalEpisodes;
        public int episodeCount;
    }
}
