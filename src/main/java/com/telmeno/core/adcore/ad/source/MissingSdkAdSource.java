/*
 * Only passes the name on; as an abstract class it still leaves createLoader to its subclasses.
 */
package com.telmeno.core.adcore.ad.source;

/**
 * A source that stands in for a network whose SDK is not in the build: it has a name in the registry but
 * nothing to start, so AdLoader3 does not start it. This build registers none.
 */
public abstract class MissingSdkAdSource extends AdSource {
    protected MissingSdkAdSource(String sourceType) {
        super(sourceType);
    }
}
