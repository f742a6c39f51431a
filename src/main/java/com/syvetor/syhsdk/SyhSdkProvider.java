/*
 * setRestrictedMode only stores a flag. run reads that flag and, when not restricted, calls init
 * on every source the AdSourceManager lists. init chains preInit, which passes the main activity
 * class to the framework's params, with run. Calling init while restricted therefore only stores
 * the configuration.
 */
package com.syvetor.syhsdk;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.SyhConfig;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdSourceManager;

import java.util.Collection;

import unnamed.LogUtils2;

/**
 * The ad SDK module's start: the ad framework's networks ({@link AdSource#init}) start once the app leaves restricted
 * mode (the user agreed to the privacy terms); until then only the start configuration is kept. It is also the SDK
 * task that {@link AdSdkManager} hands the framework. The kept ads of cache
 * preloads still come from the provider it is given.
 */
public class SyhSdkProvider implements ComponentProvider.SyhProvider, ComponentProvider.SdkTaskService {
    private final ComponentProvider.SyhProvider caches;
    /**
     * volatile makes a change from setRestrictedMode visible to run on any thread.
     */
    private volatile boolean restricted;

    public SyhSdkProvider(ComponentProvider.SyhProvider caches) {
        this.caches = caches;
    }

    @Override
    public Collection<ValidCache> getValidCaches(String key, int max) {
        // Pure delegation to the provider given at construction.
        return caches.getValidCaches(key, max);
    }

    @Override
    public void setRestrictedMode(Context context, boolean restricted) {
        // Clearing the flag starts nothing by itself; the networks start at the next run().
        this.restricted = restricted;
    }

    @Override
    public void preInit(Context context, SyhConfig config) {
        AdConfigManager.getParams().setMainActivityClass(config.mainActivityClass);
    }

    @Override
    public void init(Context context, SyhConfig config) {
        preInit(context, config);
        run();
    }

    @Override
    public void setTestDeviceId(String deviceId) {
        // Only logs the id; nothing else is configured.
        LogUtils2.logInfo("SyhSdkProvider", "test device id: " + deviceId);
    }

    /** Starts every network of the framework that has not started yet, unless in restricted mode. */
    @Override
    public void run() {
        if (restricted) {
            return;
        }
        for (AdSource source : AdSourceManager.getInstance().getAdSources()) {
            // Each source gets the framework's application and the params that preInit set the
            // main class on.
            source.init(AdConfigManager.getApplication(), AdConfigManager.getParams());
        }
    }
}
