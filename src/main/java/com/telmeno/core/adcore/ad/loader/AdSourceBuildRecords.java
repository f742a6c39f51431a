/*
 * Looks a network up by name in AdSourceManager and returns a new BuildRecord when it is
 * registered, or null otherwise.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.BuildInfo;
import com.telmeno.core.adcore.core.AdSourceManager;

/** The registered ad networks' build records (AdLoader3 checks a network's version). */
public final class AdSourceBuildRecords {
    private AdSourceBuildRecords() {
    }

    /** The record of the network of that name, or null when none is registered. */
    public static BuildRecord get(String sourceName) {
        return AdSourceManager.getInstance().getAdSource(sourceName) == null ? null : new BuildRecord();
    }

    public static final class BuildRecord {
        /** The version code the network was built with: the framework's own, the networks are built with it. */
        public int getVersionCode() {
            // Every record returns BuildInfo.versionCode, so the value is the same for all
            // networks.
            return BuildInfo.versionCode;
        }
    }
}
