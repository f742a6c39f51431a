/*
 * Checks, and then starts initialising, the ad source registered for one placement id. load runs a
 * fixed sequence of checks and returns at the first failure: a null context, missing global ad
 * parameters, no registered source, a source of the missing-SDK or disabled kind, or a build
 * record whose version code is below minPriority. Only after all checks pass does it set loaded,
 * and it calls init with the context and parameters if the source is not yet ready. isAdReady
 * combines the loaded flag with the source's own readiness, and resetIfEmpty can clear the flag
 * again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.source.AdSource;

public final class AdLoader3 {
    /**
     * Fixed at construction. It is used to look up both the ad source and the build record, and it
     * appears in every error log.
     */
    private final String placementId;
    /**
     * Set true only once load passes every check, and cleared by resetIfEmpty. isAdReady requires
     * it to be true.
     */
    private boolean loaded;
    /**
     * Each load that reaches the lookup overwrites this, even when that load then stops early at
     * the kind or version checks.
     */
    private AdSource adSource;
    private String tag;
    /**
     * Starts at Integer.MIN_VALUE, so the version-code check rejects nothing until setMinPriority
     * raises it.
     */
    private int minPriority = Integer.MIN_VALUE;

    /**
     * Package-private, so AdLoaderFactory3.create is the way in from outside the package.
     */
    AdLoader3(String placementId) {
        this.placementId = placementId;
        loaded = false;
    }

    /**
     * Compared against the build record's version code in load. A record equal to the minimum
     * passes: a minimum of 5 accepts 5 and rejects 4.
     */
    public AdLoader3 setMinPriority(int minPriority) {
        long startTime = System.currentTimeMillis();
        this.minPriority = minPriority;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140824l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Used only in the log line for the version-code rejection.
     */
    public AdLoader3 setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140824l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public void load(Context context) {
        long startTime = System.currentTimeMillis();
        // The global parameters are read before the null-context check, so they are fetched even
        // when load returns at once.
        com.telmeno.core.adcore.core.AdParams config = com.telmeno.core.adcore.core.AdConfigManager.getParams();
        if (context == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if(cost > 1687685140824l){
                System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With no parameters, no source configs are loaded and no lookup happens; the placement id
        // goes into the error log.
        if (config == null) {
            com.telmeno.core.contentsdk.base.ContentLogger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if(cost > 1687685140824l){
                System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Source configs must be loaded with the context before the manager is asked for this
        // placement's source.
        AdSourceConfigManager.loadConfigs(context);
        adSource = com.telmeno.core.adcore.core.AdSourceManager.getInstance().getAdSource(placementId);
        if (adSource == null) {
            com.telmeno.core.contentsdk.base.ContentLogger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if(cost > 1687685140824l){
                System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // These two source kinds are treated as unusable. No branch here clears loaded, so it
        // keeps its value from any earlier load.
        if (adSource instanceof com.telmeno.core.adcore.ad.source.MissingSdkAdSource || adSource instanceof com.telmeno.core.adcore.ad.source.DisabledAdSource) {
            com.telmeno.core.contentsdk.base.ContentLogger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if(cost > 1687685140824l){
                System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A missing build record skips the version check entirely, and the placement is accepted.
        com.telmeno.core.adcore.ad.loader.AdSourceBuildRecords.BuildRecord adPlacement = com.telmeno.core.adcore.ad.loader.AdSourceBuildRecords.get(placementId);
        if (adPlacement != null) {
            int placementPriority = adPlacement.getVersionCode();
            // placement priority below the required minimum
            if (placementPriority < minPriority) {
                com.telmeno.core.contentsdk.base.ContentLogger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if(cost > 1687685140824l){
                    System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Marked loaded before the readiness check, so an already-ready source still counts and
        // init is not called again.
        loaded = true;
        if (adSource.isReady()) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if(cost > 1687685140824l){
                System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reached only for a source that is not yet ready. Whether it is ready afterwards is up to
        // the source.
        adSource.init(context, config);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140824l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All three conditions are needed. A null source, or one that is not ready, gives false even
     * after a load that passed every check.
     */
    public boolean isAdReady() {
        long startTime = System.currentTimeMillis();
        boolean result = loaded && adSource != null && adSource.isReady();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140824l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The placementId parameter shadows the field, and only the argument is checked. A null or
     * empty argument logs tag and clears loaded; any other value leaves the state untouched.
     */
    public void resetIfEmpty(String placementId, String tag) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(placementId)) {
            com.telmeno.core.contentsdk.base.ContentLogger.error(tag);
            loaded = false;
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140824l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
