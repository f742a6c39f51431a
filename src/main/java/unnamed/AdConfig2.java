/*
 * Holds an ad configuration that is assembled through a nested builder. create(adId) returns an
 * AdConfigBuilder, setPlacement and setTag fill it in, and build copies the builder's fields into
 * a fresh AdConfig2. The getters return the stored fields unchanged, and each one is wrapped in
 * the same elapsed-time check used across these files. The builder's enabled flag starts true and
 * setTag clears it. A built config therefore reports isEnabled false whenever setTag was called,
 * whatever the tag value, null included.
 */
package unnamed;

public final class AdConfig2 {
    /**
     * Copied from the builder in build, and null if setPlacement was never called.
     */
    private AdPlacement placement;
    private String adId;
    private String tag;
    /**
     * Neither build nor any other method in this class assigns this field, so getCallback returns
     * null on every config made by the builder.
     */
    private AdController callback;
    private boolean enabled;

    /**
     * Private, so instances come only from AdConfigBuilder.build, which writes the private fields
     * directly.
     */
    private AdConfig2() {
    }

    /**
     * Each getter times a plain field read and prints the cost only above the fixed threshold,
     * then returns the field itself.
     */
    public AdPlacement getPlacement() {
        long startTime = System.currentTimeMillis();
        AdPlacement result = placement;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdController getCallback() {
        long startTime = System.currentTimeMillis();
        AdController result = callback;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getTag() {
        long startTime = System.currentTimeMillis();
        String result = tag;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String result = adId;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Starts the builder chain. adId is stored as given, null or empty included, and stays fixed
     * for the builder's lifetime.
     */
    public static AdConfigBuilder create(String adId) {
        long startTime = System.currentTimeMillis();
        AdConfigBuilder result = new AdConfigBuilder(adId);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140822l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static class AdConfigBuilder {
        private AdPlacement placement;
        private final String adId;
        private String tag;
        private boolean enabled;

        /**
         * enabled defaults to true, so a config built without any setTag call is enabled.
         */
        private AdConfigBuilder(String adId) {
            enabled = true;
            this.adId = adId;
        }

        public AdConfigBuilder setPlacement(AdPlacement placement) {
            long startTime = System.currentTimeMillis();
            this.placement = placement;
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if(cost > 1687685140822l){
                System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        // setting a tag turns the enabled flag off
        public AdConfigBuilder setTag(String tag) {
            // Later calls overwrite the tag. enabled stays false after the first call, because
            // nothing in the builder sets it back to true.
            long startTime = System.currentTimeMillis();
            this.tag = tag;
            enabled = false;
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if(cost > 1687685140822l){
                System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call yields a new AdConfig2 that is a snapshot of the builder's current fields, so
         * the builder can be reused and later setter calls do not alter configs already built.
         */
        public AdConfig2 build() {
            long startTime = System.currentTimeMillis();
            AdConfig2 config = new AdConfig2();
            config.placement = placement;
            config.adId = adId;
            config.tag = tag;
            config.enabled = enabled;
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if(cost > 1687685140822l){
                System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }
}
