// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.core.response.model): an ad's advertiser data, read by field; not the real SDK.
package com.kwad.sdk.core.response.model;

public class AdInfo {

    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
