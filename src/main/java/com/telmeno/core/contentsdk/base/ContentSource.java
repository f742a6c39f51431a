/*
 * Contract for content that can be loaded and report its ContentType.
 */
package com.telmeno.core.contentsdk.base;

public interface ContentSource {
    void load();

    ContentType getType();
}
