/*
 * Base of one network. It holds the network's name and starts the network through init until a
 * start succeeds. During start-up it reads the app id and key from the saved source configs, and
 * it leaves building loaders to each subclass. Subclasses that override onInit decide readiness,
 * and a false result leaves ready false so the next init tries again.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * One ad network: its name in the position configs, its start-up, and the factory that builds its loaders.
 */
public abstract class AdSource {
    private final String sourceType;
    /**
     * Volatile, so a start made on one thread is seen by isReady on others.
     */
    private volatile boolean ready;
    private String appId;
    private String appKey;

    protected AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    /** The network's name as the position configs give it. */
    public String getSourceType() {
        return sourceType;
    }

    public boolean isReady() {
        return ready;
    }

    /** Starts the network once; the network's ids come with the start-up parameters and the source configs. */
    public void init(Context context, AdParams params) {
        if (!ready) {
            // Only a true result sticks; onInit runs again on every init until it returns true.
            ready = onInit(context, params);
        }
    }

    /** Reads the network's app id and key from the source configs. */
    protected boolean onInit(Context context, AdParams params) {
        // Reads and parses the saved configs on each call. With no entry for this name the id and
        // key stay as they were (null at first), and start-up still reports success.
        AdSourceIDConfig config = AdSourceConfigCache.loadAdSourceConfigs().get(getSourceType());
        if (config != null) {
            appId = config.getAppId();
            appKey = config.getAppKey();
        }
        return true;
    }

    public String getAppId() {
        return appId;
    }

    protected String getAppKey() {
        return appKey;
    }

    /** The network's loader for one config item of a position, or null when the network has no loader for its type. */
    public abstract AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                          AdWorkerParams params, String sceneAdId);

    @Override
    public String toString() {
        // For example, a subclass named XSource with type "src" prints XSource{src}.
        return getClass().getSimpleName() + "{" + sourceType + "}";
    }
}
