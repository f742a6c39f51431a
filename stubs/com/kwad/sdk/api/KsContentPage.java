// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): a content page (its fragment and the events it reports)
// and its content item (one video of a drama); KsTubePage is the one page it has; not the real SDK.
package com.kwad.sdk.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeData;

public interface KsContentPage {

    Fragment getFragment();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    void setTubeUnlockListener(TubeUnlockListener listener);

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    /** Asked before a locked episode plays; the episode plays once the app answers success. */
    interface TubeUnlockListener {
        void onUnlock(Activity activity, ContentItem item, UnlockCallback callback);
    }

    interface UnlockCallback {
        void onSuccess();

        void onFail(int code);
    }

    class ContentItem {

        private String id;
        private int position;
        private long videoDuration;
        private KSTubeData tubeData;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(long videoDuration) {
            this.videoDuration = videoDuration;
        }

        public KSTubeData getTubeData() {
            return tubeData;
        }

        public void setTubeData(KSTubeData tubeData) {
            this.tubeData = tubeData;
        }
    }
}
