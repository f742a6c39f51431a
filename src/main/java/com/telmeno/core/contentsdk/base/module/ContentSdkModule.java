/*
 * Marker interface: it adds nothing to ContentModule, and DefaultModule inherits all its behaviour
 * from DefaultContentModule.
 */
package com.telmeno.core.contentsdk.base.module;

/**
 * The content SDK's own module key in {@link ModuleRegistry}; {@link DefaultModule} stands in when no
 * implementation is bundled.
 */
public interface ContentSdkModule extends ContentModule {

    final class DefaultModule extends DefaultContentModule implements ContentSdkModule {
    }
}
