package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.BuildInfo;
import com.telmeno.core.adcore.core.AdSourceManager;

/** The registered ad networks' build records under their obfuscated name (AdLoader3 checks a network's version). */
public final class o {
    private o() {
    }

    /** The record of the network of that name, or null when none is registered. */
    public static a b(String sourceName) {
        return AdSourceManager.getInstance().getAdSource(sourceName) == null ? null : new a();
    }

    public static final class a {
        /** The version code the network was built with: the framework's own, the networks are built with it. */
        public int b() {
            return BuildInfo.versionCode;
        }
    }
}
