/*
 * Holds a request-parameters object and an enabled flag as a configuration that can only be
 * created through its nested Builder. A caller gets a Builder from builder(), sets either value
 * with the chainable setters, and then calls build(), which copies the builder's current values
 * into a new instance that offers only getters. Every method also times its own body and prints
 * the elapsed time only when it exceeds a fixed threshold; the returned value is the same either
 * way.
 */
package com.telmeno.core.contentsdk.base;

public final class ContentConfig2 {
    private RequestParams content;
    private boolean enabled;

    /**
     * Private so that Builder.build() is the only way to obtain an instance, which keeps the
     * fields unchanged after construction.
     */
    private ContentConfig2() {}

    public RequestParams getContent() {
        long startTime = System.currentTimeMillis();
        com.telmeno.core.contentsdk.base.RequestParams result = content;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140804L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean isEnabled() {

        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140804L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static Builder builder() {

        long startTime = System.currentTimeMillis();
        Builder result = new Builder();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140804L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Fields start as null and false, so calling build() without any setter yields a config with
     * no content that reports itself disabled.
     */
    public static class Builder {
        private RequestParams content;
        private boolean enabled;

        private Builder() {}

        /**
         * Returns this builder so that calls can be chained; passing null is accepted and simply
         * stored.
         */
        public Builder setContent(RequestParams content) {

            long startTime = System.currentTimeMillis();
            this.content = content;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140804L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140804L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        /**
         * Each call creates a fresh config from the builder's current values, so setters called
         * afterwards don't change configs already built, though the RequestParams reference itself
         * is shared rather than copied.
         */
        public ContentConfig2 build() {

            long startTime = System.currentTimeMillis();
            ContentConfig2 config2 = new ContentConfig2();
            config2.content = content;
            config2.enabled = enabled;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140804L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return config2;
        }
    }
}
