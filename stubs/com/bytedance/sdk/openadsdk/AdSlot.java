// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): an ad request; keeps what the stand-in ads are built from; not the real SDK.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

public class AdSlot {
    final String codeId;
    final int adCount;
    final float expressWidth;
    final float expressHeight;
    final String userId;
    final String mediaExtra;
    final String adm;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount > 0 ? b.adCount : 1;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        userId = b.userId;
        mediaExtra = b.mediaExtra;
        adm = b.adm;
    }

    /** What an ad made from this request reports as its extra info. */
    Map<String, Object> extraInfo() {
        // Ads made from this stub report the request's own fields back as their media extra info,
        // while the SDK's ads get that info from the ad server.
        Map<String, Object> map = new HashMap<>();
        map.put("code_id", codeId);
        map.put("user_id", userId);
        map.put("media_extra", mediaExtra);
        map.put("adm", adm);
        return map;
    }

    public static class Builder {
        private String codeId;
        private int adCount;
        private float expressWidth;
        private float expressHeight;
        private String userId;
        private String mediaExtra;
        private String adm;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder withBid(String adm) {
            // The bid response is only stored here and echoed in the extra info; this stub builds
            // no ad from it, while the SDK loads the ad it describes.
            this.adm = adm;
            return this;
        }

        // Accepted and not used by the stand-in.
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
