// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): only the content item (one video of a drama) is used; not the real SDK.
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeData;

public interface KsContentPage {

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
