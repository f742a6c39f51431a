// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): an ad request (position id, ad count); not the real SDK.
package com.kwad.sdk.api;

import java.util.Map;

/**
 * Only the position id and ad count are kept, the count being 1 unless adNum sets it; neither
 * value is checked.
 */
public class KsScene {

    private final long posId;
    private final int adNum;

    private KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    long getPosId() {
        return posId;
    }

    int getAdNum() {
        return adNum;
    }

    public static class Builder {

        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        // Width, reward data and bid response are accepted; the stand-in builds no layout and joins no bidding.
        public Builder width(int width) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, adNum);
        }
    }
}
