/*
 * Builds one instance per service interface on first request and caches it in a static map. The
 * whole lookup is synchronized, so two threads asking at the same moment get the same instance.
 */
package com.telmeno.core.base.services;

import java.util.HashMap;
import java.util.Map;

/**
 * The service locator of the base layer. It creates the implementation of a service on first request;
 * the host may register its own implementation first.
 */
public final class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private ServiceManager() {
    }


    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            // An unknown type yields null and is not cached, so every later call runs create again
            // and again returns null.
            service = create(type);
            if (service != null) {
                SERVICES.put(type, service);
            }
        }
        return (T) service;
    }

    /**
     * Alias of getService.
     */
    public static <T> T get(Class<T> type) {
        return getService(type);
    }

    private static Object create(Class<?> type) {
        // Types are matched by identity against the interface classes, so asking for an
        // implementation class gets null.
        if (type == IModuleSceneAdService.class) {
            return new ModuleSceneAdServiceImpl();
        } else if (type == IUserService.class) {
            return new UserServiceImpl();
        } else if (type == ISdkConfigService.class) {
            return new SdkConfigServiceImpl();
        } else if (type == ISupportService.class) {
            return new SupportServiceImpl();
        }
        return null;
    }
}
