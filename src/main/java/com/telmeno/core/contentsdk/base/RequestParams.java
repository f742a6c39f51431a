/*
 * Holds eight request values that can be set only through the nested Builder. Each getter passes
 * its stored value, together with two decoded strings, to a method of the ContentPlatformKeyStore
 * singleton and returns what that method gives back. Callers chain Builder setters, and build()
 * then copies every field into a new instance. The private constructor makes build() the only way
 * in this code to create one. Every method times its own body and prints only when that span is
 * above a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class RequestParams {
    /**
     * Raw values as given to the Builder; nothing here changes them after build(), so each getter
     * transforms the same stored value on every call.
     */
    private String uid;
    private String deviceId;
    private String token;
    private String channel;
    private String version;
    private String platform;
    private String locale;
    private String appId;

    /**
     * Private so that instances come only from Builder.build(), which as a nested class may assign
     * the private fields directly.
     */
    private RequestParams() {
    }

    /**
     * Returns the stored appId as transformed by the key store's getAppKey, never the raw field; a
     * field left unset in the Builder is passed on as null.
     */
    public String getAppId() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        // The elapsed time covers only the decoding and the key store call; the result is returned
        // whether or not the print branch runs.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same path as getAppId, through getAppKey, applied to uid.
     */
    public String getUid() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Token goes through getAppSecureKey rather than getAppKey; version and deviceId use this same
     * method.
     */
    public String getToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Channel uses getAppKey, as appId and uid do.
     */
    public String getChannel() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Version uses getAppSecureKey, like token.
     */
    public String getVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), version);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Platform is the only field sent through getAppPartner.
     */
    public String getPlatform() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Locale is the only field routed through the key store's getAppId method.
     */
    public String getLocale() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), locale);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * DeviceId goes through getAppSecureKey, the third field to do so after token and version.
     */
    public String getDeviceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = ContentPlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Entry point for creating instances, since both constructors are private; each call returns a
     * fresh Builder with all fields null.
     */
    public static Builder builder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Collects the eight values before build(); it keeps its own fields, so changing it after
     * build() does not alter params already built.
     */
    public static class Builder {
        private String uid;
        private String token;
        private String channel;
        private String version;
        private String platform;
        private String locale;
        private String deviceId;
        private String appId;

        /**
         * Private, so builder() is the only route to a Builder.
         */
        private Builder() {
        }

        /**
         * Stores the value as given, with no check for null or empty, and returns this so calls
         * chain, e.g. builder().setUid(u).setToken(t).build().
         */
        public Builder setUid(String uid) {
            long currentTimeMillis = System.currentTimeMillis();
            this.uid = uid;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Same store-and-return-this pattern as setUid; a later call overwrites an earlier value.
         */
        public Builder setToken(String token) {
            long currentTimeMillis = System.currentTimeMillis();
            this.token = token;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setChannel(String channel) {
            long currentTimeMillis = System.currentTimeMillis();
            this.channel = channel;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setVersion(String version) {
            long currentTimeMillis = System.currentTimeMillis();
            this.version = version;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The platform value set here is later read only through getAppPartner.
         */
        public Builder setPlatform(String platform) {
            long currentTimeMillis = System.currentTimeMillis();
            this.platform = platform;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The locale value set here is later read only through the key store's getAppId.
         */
        public Builder setLocale(String locale) {
            long currentTimeMillis = System.currentTimeMillis();
            this.locale = locale;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            long currentTimeMillis = System.currentTimeMillis();
            this.deviceId = deviceId;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores appId, which getAppId later passes through getAppKey.
         */
        public Builder setAppId(String appId) {
            long currentTimeMillis = System.currentTimeMillis();
            this.appId = appId;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Copies the current values into a new RequestParams on each call, so calling build()
         * twice gives two separate objects; any setter that was never called leaves its field
         * null.
         */
        public RequestParams build() {
            long currentTimeMillis = System.currentTimeMillis();
            RequestParams params = new RequestParams();
            params.uid = uid;
            params.token = token;
            params.channel = channel;
            params.version = version;
            params.platform = platform;
            params.locale = locale;
            params.deviceId = deviceId;
            params.appId = appId;
            // The timing spans the eight assignments; the params are returned whether or not the
            // print runs.
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return params;
        }
    }

}
