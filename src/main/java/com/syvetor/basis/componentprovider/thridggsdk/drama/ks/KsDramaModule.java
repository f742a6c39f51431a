/*
 * Puts the Kuaishou content SDK's tube pages behind the app's drama interfaces. createContentPage
 * loads the drama home and turns each entered item into a KsDramaItem for the click callback.
 * loadContentPage builds tube data from a KsDramaConfig, loads one drama's detail page, and
 * translates its page, video and unlock callbacks into GZKsDrama events. Only that detail page is
 * remembered, in playPage, so pause and resume act on it until release clears the reference. Each
 * page is returned as a method reference to its fragment, so the fragment is fetched only when the
 * caller asks for it.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import android.app.Activity;
import android.content.Context;

import com.hh.pangle.loader.DramaLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.tube.KSTubeData;
import com.kwad.sdk.api.tube.KSTubeDetailParam;
import com.syvetor.basis.componentprovider.ComponentProvider;

/**
 * The Kuaishou drama module over the Kuaishou content SDK: the drama (tube) home, whose entered drama it hands on as
 * a {@link KsDramaItem} ({@link DramaLoader.DramaMapper#toKsDrama}), and the page of one drama, whose events it
 * reports as {@link GZKsDrama}.
 */
public class KsDramaModule implements ComponentProvider.DramaKSService, ComponentProvider.KsDramaComponent {
    /**
     * The last page loadContentPage made; createContentPage never sets it. It is null before the
     * first load and after release.
     */
    private KsContentPage playPage;

    @Override
    public GZKsContentPage.ContentPage createContentPage(Context context, String tag, String posId, int limit, int type,
                                                         ComponentProvider.Callback<KsDramaItem> onDramaClick) {
        // posId must be decimal text, because Long.parseLong throws NumberFormatException before
        // any page is loaded; limit reaches the SDK unchanged.
        KsContentPage page = KsAdSDK.getLoadManager().loadTubePage(new KsScene.Builder(Long.parseLong(posId)).build(), limit);
        // Only page entry is reported to the caller; resume, pause and leave are received and
        // ignored.
        page.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {
                // Fires on every entry the SDK reports, and nothing here filters out repeated
                // entries of the same item.
                onDramaClick.onResult(DramaLoader.DramaMapper.toKsDrama(item));
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem item) {
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem item) {
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem item) {
            }
        });
        // The returned reference keeps the page reachable for as long as the caller holds the
        // ContentPage.
        return page::getFragment;
    }

    @Override
    public GZKsContentPage.ContentPage loadContentPage(KsDramaConfig config, GZKsContentPage.PageListener pageListener,
                                                      GZKsContentPage.VideoListener videoListener,
                                                      GZKsContentPage.InteractListener interactListener) {
        // Each config field goes straight into the SDK tube data. For example, tubeId 42 with
        // startEpisode 3 sets tube id 42 and episode number 3.
        KSTubeData data = new KSTubeData();
        data.setTubeId(config.tubeId);
        data.setEpisodeNumber(config.startEpisode);
        data.setFreeEpisodeCount(config.freeEpisodeCount);
        data.setUnlockEpisodeCount(config.unlockEpisodeCount);
        KSTubeDetailParam param = new KSTubeDetailParam();
        param.setTubeChannelData(data);
        KsContentPage page = KsAdSDK.getLoadManager().loadTubeDetailPage(param);
        // Every page and video callback converts its item with toDrama, so each event carries a
        // new GZKsDrama object, even for the same episode.
        page.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {
                pageListener.onPageEnter(toDrama(item));
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem item) {
                pageListener.onPageResume(toDrama(item));
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem item) {
                pageListener.onPagePause(toDrama(item));
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem item) {
                pageListener.onPageLeave(toDrama(item));
            }
        });
        page.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem item) {
                videoListener.onVideoPlayStart(toDrama(item));
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                videoListener.onVideoPlayPaused(toDrama(item));
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem item) {
                videoListener.onVideoPlayResume(toDrama(item));
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                videoListener.onVideoPlayCompleted(toDrama(item));
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
                // The error codes pass through untouched; only the item is converted.
                videoListener.onVideoPlayError(toDrama(item), what, extra);
            }
        });
        // Wraps the SDK's unlock callback in a RewardCallback. The interact listener's answer then
        // reaches callback.onSuccess, or callback.onFail with the same code.
        page.setTubeUnlockListener((Activity activity, KsContentPage.ContentItem item, KsContentPage.UnlockCallback callback) ->
                interactListener.onUnlockEpisode(activity, toDrama(item), new GZKsContentPage.InteractListener.RewardCallback() {
                    @Override
                    public void onRewardSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onRewardFail(int code) {
                        callback.onFail(code);
                    }
                }));
        // Stored only after every listener is attached. A second load replaces the earlier page
        // here, so pause and resume then act on the newer one.
        playPage = page;
        return page::getFragment;
    }

    /** The episode of a content item. */
    private static GZKsDrama toDrama(KsContentPage.ContentItem item) {
        // Tube data is read without a null check, so every item handed to the listeners must carry
        // it.
        KSTubeData data = item.getTubeData();
        GZKsDrama drama = new GZKsDrama();
        drama.episode.dramaId = data.getTubeId();
        drama.episode.episodeNum = data.getEpisodeNumber();
        drama.episode.title = data.getTubeName();
        drama.episode.episodeCount = data.getTotalEpisodeCount();
        // A locked episode maps to 1 and an unlocked one to 0.
        drama.episode.unlockType = data.isLocked() ? 1 : 0;
        // The duration comes from the content item, not from the tube data.
        drama.duration = item.getVideoDuration();
        return drama;
    }

    /** Hides the playing page: the SDK pauses its video. */
    @Override
    public void pause() {
        // Does nothing before a detail page is loaded or after release.
        if (playPage != null) {
            playPage.getFragment().setUserVisibleHint(false);
        }
    }

    @Override
    public void resume() {
        if (playPage != null) {
            // Sets the fragment visible again; it has the same null guard as pause.
            playPage.getFragment().setUserVisibleHint(true);
        }
    }

    @Override
    public void release() {
        // Only drops the reference, without touching the page or its listeners; later pause and
        // resume calls then do nothing.
        playPage = null;
    }
}
