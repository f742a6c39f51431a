/*
 * Immutable settings made through a Builder. newBuilder starts from defaults, the setters chain,
 * and build copies the four values into a new SdkConfig that LogAdapter reads for every line.
 */
package unnamed;

/**
 * Format settings of the debug log set up in {@link SdkInitializer}: thread info, stack depth, stack offset and tag.
 */
public class SdkConfig {
    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    /**
     * The constructor copies the builder's values, so changing the builder afterwards does not
     * alter a config already built; one builder can produce several configs.
     */
    private SdkConfig(Builder builder) {
        this.showThreadInfo = builder.showThreadInfo;
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        /**
         * The defaults are thread info on, two stack frames, offset 0 and an empty tag. For
         * example, newBuilder().build() prefixes each line with the thread name and two frames.
         */
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = "";

        public Builder showThreadInfo(boolean show) {
            this.showThreadInfo = show;
            return this;
        }

        /**
         * The count is not range-checked. Any count of 0 or below makes LogAdapter skip the stack
         * entirely, because it reads frames only when the count is above 0.
         */
        public Builder methodCount(int count) {
            this.methodCount = count;
            return this;
        }

        /**
         * The offset is not checked here; LogAdapter adds it to its starting frame index of 3.
         */
        public Builder methodOffset(int offset) {
            this.methodOffset = offset;
            return this;
        }

        /**
         * A null tag is kept as is, and LogAdapter then prints "null" before the caller's tag.
         */
        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
