/*
 * Keeps an ordered list of ad network sources behind this object's lock. init registers the
 * built-in networks, and AdWorker calls createLoader to turn each position config item into a
 * loader. Every lookup scans the list in registration order, so the first match wins.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The registry of the ad networks: which networks the app has and which of them builds the loader of a config item.
 */
public final class AdSourceManager {
    private static final AdSourceManager INSTANCE = new AdSourceManager();

    /**
     * Guarded by this object's monitor. Every method but createLoader locks it, and createLoader
     * works on a copy.
     */
    private final List<AdSource> sources = new ArrayList<>();

    private AdSourceManager() {
    }

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    /** Registers the networks the app is built with: CSJ, GDT, Kuaishou, Baidu, Sigmob. */
    public synchronized void registerDefaultSources() {
        // Defaults go only into an empty list, so a repeated init, or a source added earlier
        // through register, keeps the defaults out.
        if (!sources.isEmpty()) {
            return;
        }
        sources.add(new CSJSource());
        sources.add(new GDTSource());
        sources.add(new KuaiShouSource());
        sources.add(new BaiduSource());
        sources.add(new SigmobSource());
    }

    public synchronized void register(AdSource source) {
        // There is no duplicate check: the same type registered twice makes getAdSource return the
        // first, and createLoader tries both.
        sources.add(source);
    }

    public synchronized boolean hasSources() {
        return !sources.isEmpty();
    }

    public synchronized List<AdSource> getAdSources() {
        // A copy, so a caller can iterate it while another thread registers a source.
        return new ArrayList<>(sources);
    }

    public synchronized Iterable<String> getAdSourceNames() {
        // LinkedHashSet keeps registration order and drops repeated type names.
        Set<String> names = new LinkedHashSet<>();
        for (AdSource source : sources) {
            names.add(source.getSourceType());
        }
        return names;
    }

    public synchronized AdSource getAdSource(String sourceType) {
        for (AdSource source : sources) {
            // A source with a null type never matches, not even a null argument.
            if (source.getSourceType() != null && source.getSourceType().equals(sourceType)) {
                return source;
            }
        }
        return null;
    }

    /**
     * The loader of one config item: the networks named like the item's platform are asked in turn, the first
     * that has a loader for the item's ad type builds it.
     */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Iterates a snapshot, so each source's createLoader runs without holding the lock.
        for (AdSource source : getAdSources()) {
            if (source.getSourceType() == null || !source.getSourceType().equals(item.getAdPlatform())) {
                continue;
            }
            AdLoader loader = source.createLoader(context, item, listener, params, sceneAdId);
            // A null from one source passes the item on to the next source of the same platform. A
            // null result means no source could build it.
            if (loader != null) {
                return loader;
            }
        }
        return null;
    }
}
