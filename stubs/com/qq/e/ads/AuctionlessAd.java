// Stand-in for the GDT ad SDK (com.qq.e): the price and auction members its ads share; no auction takes place, so there is no price and results are reported nowhere; not the real SDK.
package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

public interface AuctionlessAd {
    default int getECPM() {
        return -1;
    }

    default String getECPMLevel() {
        return null;
    }

    default Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String winnerId) {
    }
}
