/*
 * getType returns name() exactly as declared, so HOT_SEARCH gives "HOT_SEARCH".
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * Type of a scene's {@link ContentConfig} ({@code ContentConfig.type}): an info list or a hot-search page.
 */
public enum ContentConfigType {
    INFO,
    HOT_SEARCH;

    public String getType() {
        return name();
    }
}
