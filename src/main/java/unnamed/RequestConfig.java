/*
 * Holds a set of request settings: a container, a listener, a theme and a layout, five display and
 * playback flags, a caching flag, a name and a delay. Callers get a Builder from builder(name),
 * chain its setters, which each return the same Builder, and then call build(), which copies every
 * Builder field into a new instance. The class has no setters, so a built config keeps its values.
 * The defaults come from the Builder, not from these fields: showClose, showTitle, autoPlay,
 * repeatable and muted start true, while cacheEnabled starts false. Every method times itself and
 * prints the elapsed milliseconds only when they exceed a fixed threshold constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 请求链式配置类
 * 通过Builder构造实例，所有setter方法支持链式调用
 * 各方法带有耗时检查，超出阈值时输出耗时
 */
public final class RequestConfig {
    // ==================== 容器配置 ====================

    /** 容器 */
    private ContentContainer tracker;

    /** 回调监听器 */
    private ViewControl listener;

    // ==================== 显示控制 ====================
    private MapEventListener theme;

    /**
     * This is null unless Builder.setLayout was called before build().
     */
    private ContentLayout layout;

    /** 是否显示关闭按钮 */
    private boolean showClose;

    /** 是否显示标题文字 */
    private boolean showTitle;

    /** 是否自动播放 */
    private boolean autoPlay;

    /**
     * This is true in any config built without calling setMuted(false).
     */
    private boolean muted;

    // ==================== 播放控制 ====================

    /** 是否可重复播放 */
    private boolean repeatable;

    // ==================== 缓存策略控制 ====================

    /** 是否启用缓存 */
    private boolean cacheEnabled;

    // ==================== 标识与信息 ====================

    /** 请求标识 */
    private String name;

    /**
     * This is copied from the Builder unchanged, with no range check, so zero or negative values
     * pass through.
     */
    private int delay;

    // ==================== Private Constructor ====================

    /**
     * 私有构造函数，仅通过Builder实例化
     */
    private RequestConfig() {
    }

    // ==================== Getters ====================

    public MapEventListener getTheme() {
        long startTime = System.currentTimeMillis();
        // The two clock reads happen back to back with nothing between them, so elapsed covers
        // only the gap between the reads and not the field access.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This is null when Builder.setTheme was never called.
        return theme;
    }

    public ContentLayout getLayout() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This is the exact value given to builder(name), and a null name is not rejected anywhere
        // on the way here.
        return name;
    }

    public ContentContainer getTracker() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The container object is the same reference that was handed to Builder.setTracker, not a
        // copy.
        return tracker;
    }

    public ViewControl getListener() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This is null unless Builder.setListener supplied a listener.
        return listener;
    }

    public boolean isAutoPlay() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This is true by default because the Builder starts autoPlay as true.
        return autoPlay;
    }

    public boolean isShowClose() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showClose;
    }

    public boolean isShowTitle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showTitle;
    }

    public boolean isCacheEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This is false unless setCacheEnabled(true) was called, since the Builder starts this
        // flag as false.
        return cacheEnabled;
    }

    public boolean isRepeatable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This is true by default, the same as the other playback flags.
        return repeatable;
    }

    public boolean isMuted() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return muted;
    }

    public int getDelay() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This is 0 when setDelay was never called, because the Builder field keeps the int
        // default.
        return delay;
    }

    // ==================== Builder Factory ====================

    /**
     * 创建Builder实例
     *
     */
    public static Builder builder(String name) {
        long startTime = System.currentTimeMillis();
        // Each call creates a fresh Builder, so two builders never share pending settings.
        Builder b = new Builder(name);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    // ==================== Builder Implementation ====================

    /**
     * 链式构造器，支持分步配置
     */
    public static class Builder {
        /** 容器 */
        private ContentContainer tracker;

        /** 事件监听器 */
        private ViewControl listener;

        /** 是否显示关闭按钮（默认true） */
        private boolean showClose = true;

        /** 是否显示标题（默认true） */
        private boolean showTitle = true;

        /** 是否自动播放（默认true） */
        private boolean autoPlay = true;

        /** 是否循环播放（默认true） */
        private boolean repeatable = true;

        /**
         * Unlike delay, this default is set explicitly, so muting is on unless it is turned off.
         */
        private boolean muted = true;

        /**
         * This keeps the implicit int default of 0 until setDelay is called.
         */
        private int delay;

        /** 是否启用缓存（默认false） */
        private boolean cacheEnabled = false;

        /** 请求标识 */
        private final String name;
        /**
         * Both theme and layout stay null until their setters run, and build() copies that null
         * through.
         */
        private MapEventListener theme;
        private ContentLayout layout;

        /**
         * Builder构造函数
         *
         */
        private Builder(String name) {
            // The name is final and has no setter, so builder(name) is the only place it can be
            // chosen.
            this.name = name;
        }

        public Builder setTheme(MapEventListener theme) {
            long startTime = System.currentTimeMillis();
            // This overwrites any earlier value, so calling setTheme twice keeps only the last
            // theme.
            this.theme = theme;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returning this lets calls chain, for example
            // builder("a").setTheme(t).setLayout(l).build().
            return this;
        }

        public Builder setLayout(ContentLayout layout) {
            long startTime = System.currentTimeMillis();
            this.layout = layout;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置容器
         */
        public Builder setTracker(ContentContainer tracker) {
            long startTime = System.currentTimeMillis();
            // Only the reference is stored, so later changes to that container object are visible
            // through the built config.
            this.tracker = tracker;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置事件监听器
         */
        public Builder setListener(ViewControl listener) {
            long startTime = System.currentTimeMillis();
            this.listener = listener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置是否显示关闭按钮
         */
        public Builder setShowClose(boolean showClose) {
            long startTime = System.currentTimeMillis();
            // Passing false here is the only way to drop the default true.
            this.showClose = showClose;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置是否显示标题
         */
        public Builder setShowTitle(boolean showTitle) {
            long startTime = System.currentTimeMillis();
            this.showTitle = showTitle;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置是否自动播放
         */
        public Builder setAutoPlay(boolean autoPlay) {
            long startTime = System.currentTimeMillis();
            this.autoPlay = autoPlay;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置是否循环播放
         */
        public Builder setRepeatable(boolean repeatable) {
            long startTime = System.currentTimeMillis();
            // This follows the same last-call-wins rule as the other setters.
            this.repeatable = repeatable;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setMuted(boolean muted) {
            long startTime = System.currentTimeMillis();
            // Calling setMuted(false) produces a config whose isMuted() returns false, and every
            // other flag keeps its default.
            this.muted = muted;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setDelay(int delay) {
            long startTime = System.currentTimeMillis();
            // Any int is accepted here without validation, including negative values.
            this.delay = delay;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置是否启用缓存
         */
        public Builder setCacheEnabled(boolean cacheEnabled) {
            long startTime = System.currentTimeMillis();
            // Enabling caching is opt-in, because the default set above is false.
            this.cacheEnabled = cacheEnabled;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 构建RequestConfig实例
         *
         */
        public RequestConfig build() {
            long startTime = System.currentTimeMillis();
            // build() can be called more than once, and each call yields a separate RequestConfig;
            // setter calls made afterwards do not change configs that were already built.
            RequestConfig config = new RequestConfig();
            // The object-typed fields (tracker, listener, theme and layout) are shared references,
            // while the flags and the delay are copied as primitives.
            config.tracker = this.tracker;
            config.listener = this.listener;
            config.showClose = this.showClose;
            config.showTitle = this.showTitle;
            config.autoPlay = this.autoPlay;
            config.repeatable = this.repeatable;
            config.muted = this.muted;
            config.delay = this.delay;
            config.cacheEnabled = this.cacheEnabled;
            // For example, builder("x").setDelay(5).build() gives name "x", a delay of 5,
            // showClose true, cacheEnabled false, and a null theme and layout.
            config.name = this.name;
            config.theme = this.theme;
            config.layout = this.layout;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The new config is returned whether or not the timing check printed anything.
            return config;
        }

    }
}
