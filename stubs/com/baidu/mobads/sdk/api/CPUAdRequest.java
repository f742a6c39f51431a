// Stand-in for the Baidu content SDK (com.baidu.mobads): options of a NativeCPUManager news request (sub-channel, local city), made by its Builder; not the real SDK.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    final String subChannelId;
    final String city;

    private CPUAdRequest(Builder builder) {
        subChannelId = builder.subChannelId;
        city = builder.city;
    }

    public static class Builder {
        private String subChannelId;
        private String city;

        // The user id would go to the content server; nothing is sent, so it is not kept.
        public Builder setCustomUserId(String customUserId) {
            return this;
        }

        // Landing-page style; the stand-in opens no landing pages.
        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            return this;
        }

        // Landing-page style; the stand-in opens no landing pages.
        public Builder setLpDarkMode(boolean darkMode) {
            return this;
        }

        // The list scene would go to the content server; nothing is sent, so it is not kept.
        public Builder setListScene(int listScene) {
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            this.city = city;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
