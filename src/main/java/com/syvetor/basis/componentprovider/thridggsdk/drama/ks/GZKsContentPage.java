/*
 * Groups the callbacks a Kuaishou drama page reports through, together with the fragment handle
 * the page is shown by. KsDramaModule builds a fresh GZKsDrama from the SDK item for every page,
 * video and unlock event. The outer class only acts as a namespace for these nested types.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** The Kuaishou drama content page and the events it reports. */
public final class GZKsContentPage {
    /**
     * Private, so the holder of the nested interfaces can never be instantiated.
     */
    private GZKsContentPage() {
    }

    /** A loaded content page. */
    public interface ContentPage {
        Fragment getFragment();
    }

    public interface PageListener {
        void onPageEnter(GZKsDrama drama);

        void onPageResume(GZKsDrama drama);

        void onPagePause(GZKsDrama drama);

        void onPageLeave(GZKsDrama drama);
    }

    public interface VideoListener {
        void onVideoPlayStart(GZKsDrama drama);

        void onVideoPlayPaused(GZKsDrama drama);

        void onVideoPlayResume(GZKsDrama drama);

        void onVideoPlayCompleted(GZKsDrama drama);

        /**
         * what and extra are forwarded unchanged from the SDK's own error callback.
         */
        void onVideoPlayError(GZKsDrama drama, int what, int extra);
    }

    public interface InteractListener {
        /**
         * The receiver must answer through rewardCallback; KsDramaModule passes a success straight
         * to the SDK's unlock callback and a failure code through unchanged.
         */
        void onUnlockEpisode(Activity activity, GZKsDrama drama, RewardCallback rewardCallback);

        void onConfigUpdate(KsDramaConfig config);

        /** Answer of an unlock: the page unlocks the episode on success. */
        interface RewardCallback {
            void onRewardSuccess();

            void onRewardFail(int code);
        }
    }
}
