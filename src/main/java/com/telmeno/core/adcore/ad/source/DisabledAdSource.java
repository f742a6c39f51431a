/*
 * Only passes the name on; subclasses still supply createLoader and may keep the default onInit.
 */
package com.telmeno.core.adcore.ad.source;

/**
 * A source that stands in for a network switched off for this app: it has a name in the registry but
 * nothing to start, so AdLoader3 does not start it. This build registers none.
 */
public abstract class DisabledAdSource extends AdSource {
    protected DisabledAdSource(String sourceType) {
        super(sourceType);
    }
}
