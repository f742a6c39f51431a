/*
 * Holds the settings for one named information feed: an on/off switch, title, display line count,
 * cache size, text size, clickability, URL, an ad callback and a handler. Instances can only be
 * made through Builder. newBuilder(name) starts from fixed defaults, the setters change fields one
 * at a time, and build() copies them into a fresh InfoConfig. toBuilder() goes the other way,
 * copying every field of an existing config into a new Builder so that a changed copy can be built
 * without touching the original. After build, setListener is the only public setter on InfoConfig
 * itself.
 */
package com.telmeno.core.contentsdk.base.info;

public final class InfoConfig {

    /**
     * Returns the handler passed to Builder.setHandler, or null when none was set, since the
     * builder field has no default.
     */
    public InfoHandler getHandler() {
        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return handler;
    }

    /**
     * Assigned only by Builder.build(), and shared by reference with any Builder made by
     * toBuilder() rather than copied.
     */
    private InfoHandler handler;
    /**
     * Fixed at construction and carried over unchanged by toBuilder(). The Builder has no setter
     * for it, so a config with a different name needs newBuilder.
     */
    private final String name;
    /** 逻辑开关 */
    private boolean enabled;
    private String title;

    /** ui显示总行数 */
    private int maxLines;
    /** 内存缓存最多条数 */
    private int cacheSize;
    /**
     * Defaults to InfoTextSize.NORMAL through the builder, and is null only if a caller passes
     * null to setTextSize.
     */
    private InfoTextSize textSize;
    /** 资讯是否可点击, 设为false则所有资讯均不可点击 */
    private boolean clickable;

    /**
     * Unlike the other fields, this can be replaced after build via setListener, so code holding
     * this config may see a different callback on a later read.
     */
    private ContentAdCallback listener;
    /**
     * There is no builder default, so this stays null unless setUrl was called.
     */
    private String url;

    /** 广告回调 */
    public ContentAdCallback getListener() {
        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return listener;
    }

    /** 广告回调 */
    public void setListener(ContentAdCallback listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;

        long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Private so that configs come only from Builder.build(), which fills every other field right
     * after this call.
     */
    private InfoConfig(String name) {
        this.name = name;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return name;
    }

    /** 逻辑开关 */
    public boolean isEnabled() {
    long startTime = System.currentTimeMillis();


    long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return enabled;
}

    public String getTitle() {
        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return title;
    }

    public int getMaxLines() {
        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return maxLines;
    }

    public int getCacheSize() {
        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return cacheSize;
    }

    public InfoTextSize getTextSize() {
        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return textSize;
    }

    /** 资讯是否可点击, 设为false则所有资讯均不可点击 */
    public boolean isClickable() {
    long startTime = System.currentTimeMillis();


    long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return clickable;
}

    public String getUrl() {
        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return url;
    }

    /**
     * Each call gives an independent Builder. Changes to it leave this config as it is, and only
     * build() turns them into a new config.
     */
    public Builder toBuilder() {
        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return new Builder(this);
    }

    /**
     * Starting point for a new config. The returned builder holds the defaults declared in
     * Builder, for example maxLines 10 and cacheSize 10000 if no setter is called.
     */
    public static Builder newBuilder(String name) {
        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return new Builder(name);
    }

    /**
     * Mutable, chainable collector of settings in which every setter returns this. No value is
     * checked, so negative sizes or null values pass straight into the built config.
     */
    public static class Builder {
        private final String name;

        /**
         * Left at false by default, so a config is switched off unless setEnabled(true) is called.
         */
        private boolean enabled;
        private String title = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        private int maxLines = 10;
        private int cacheSize = 10000;
        private boolean clickable = false;
        private String url;
        private ContentAdCallback listener;
        private InfoHandler handler;
        private InfoTextSize textSize = InfoTextSize.NORMAL;



        /**
         * Package-private copy constructor used by toBuilder(). Handler and listener are copied by
         * reference, so both configs share those objects. Any field added to InfoConfig must be
         * copied here and in build(), or it will reset to its default.
         */
        Builder(InfoConfig config) {
            this.name = config.name;
            this.handler = config.handler;
            this.listener = config.listener;

            this.enabled = config.enabled;
            this.title = config.title;

            this.maxLines = config.maxLines;
            this.cacheSize = config.cacheSize;
            this.textSize = config.textSize;
            this.clickable = config.clickable;
            this.url = config.url;

        }

        /**
         * Only sets the name, so all other fields keep their initializers above.
         */
        private Builder(String name) {
            this.name = name;
        }

        public Builder setEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;

            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        public Builder setTitle(String title) {
            long startTime = System.currentTimeMillis();
            this.title = title;

            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        /**
         * The value is stored as given, for example setCacheSize(0) yields a config whose
         * getCacheSize() returns 0.
         */
        public Builder setCacheSize(int cacheSize) {
            long startTime = System.currentTimeMillis();
            this.cacheSize = cacheSize;

            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        @Deprecated
        public Builder setMaxLinesLegacy(int maxLines) {
            long startTime = System.currentTimeMillis();

            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        /**
         * Overrides the default of 10, for example
         * newBuilder("x").setMaxLines(5).build().getMaxLines() returns 5.
         */
        public Builder setMaxLines(int maxLines) {
            long startTime = System.currentTimeMillis();
            this.maxLines = maxLines;

            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        public Builder setTextSize(InfoTextSize textSize) {
            long startTime = System.currentTimeMillis();
            this.textSize = textSize;

            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        public Builder setClickable(boolean clickable) {
            long startTime = System.currentTimeMillis();
            this.clickable = clickable;

            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        public Builder setHandler(InfoHandler handler) {
            long startTime = System.currentTimeMillis();
            this.handler = handler;

            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        public Builder setListener(ContentAdCallback listener) {
            long startTime = System.currentTimeMillis();
            this.listener = listener;

            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        public Builder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;

            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        /**
         * Creates a fresh InfoConfig on each call, so one builder can produce several configs.
         * Setter calls made after build() do not affect configs already returned.
         */
        public InfoConfig build() {
            long startTime = System.currentTimeMillis();
            InfoConfig config = new InfoConfig(name);
            config.handler = this.handler;

            config.enabled = this.enabled;
            config.title = this.title;

            config.maxLines = this.maxLines;
            config.cacheSize = this.cacheSize;
            config.textSize = this.textSize;
            config.clickable = this.clickable;
            config.listener= this.listener;

            config.url = this.url;

            long endTime = System.currentTimeMillis();if(endTime-startTime>1687685140807l){System.out.println(endTime-startTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return config;
        }
    }

}
