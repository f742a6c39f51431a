/*
 * Each call gives 32 lowercase hex characters, since only the dashes are removed.
 */
package com.telmeno.core.base.utils;

import java.util.UUID;

/**
 * New unique ids (random UUIDs without dashes).
 */
public final class IdUtils {
    private IdUtils() {
    }

    public static String getId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
