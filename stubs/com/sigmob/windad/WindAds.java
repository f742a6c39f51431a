// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the SDK entry point (a single shared instance); not the real SDK.
package com.sigmob.windad;

public class WindAds {
    private static final WindAds ADS = new WindAds();

    public static WindAds sharedAds() {
        return ADS;
    }

    // There is no SDK session, so the token is empty.
    public String getSDKToken() {
        return "";
    }
}
