// Stand-in for the GDT ad SDK (com.qq.e): hands out the ad manager, whose buyer id is made once per process; not the real SDK.
package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

public class GDTAdSdk {

    private static final AdManager AD_MANAGER = new AdManager();

    public static AdManager getGDTAdManger() {
        return AD_MANAGER;
    }

    public static class AdManager {

        private final String buyerId = UUID.randomUUID().toString();

        private AdManager() {
        }

        public String getBuyerId(Map<String, Object> params) {
            return buyerId;
        }
    }
}
