/*
 * Delegates every lookup to ServiceManager.getService, so both names share one cache and its null
 * for unknown types.
 */
package com.telmeno.core.base.services;

/**
 * The name some callers use for {@link ServiceManager}; the same registry.
 */
public final class ModuleServices {
    private ModuleServices() {
    }

    public static <T> T getService(Class<T> type) {
        return ServiceManager.getService(type);
    }
}
