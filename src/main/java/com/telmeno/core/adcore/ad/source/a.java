package com.telmeno.core.adcore.ad.source;

/**
 * A source that stands in for a network whose SDK is not in the build under its obfuscated name: it has a name in the registry but
 * nothing to start, so AdLoader3 does not start it. This build registers none.
 */
public abstract class a extends AdSource {
    protected a(String sourceType) {
        super(sourceType);
    }
}
