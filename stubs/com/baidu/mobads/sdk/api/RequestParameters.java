// Stand-in for the Baidu ad SDK (com.baidu.mobads): options of an ad request (the wanted ad size), made by its Builder; not the real SDK.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    final int width;
    final int height;

    private RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private int width;
        private int height;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        // Extras would go to the ad server; nothing is sent, so they are not kept.
        public Builder addExtra(String key, String value) {
            return this;
        }

        // Custom extras would go to the ad server; nothing is sent, so they are not kept.
        public Builder addCustExt(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
