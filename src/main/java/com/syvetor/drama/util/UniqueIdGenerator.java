/*
 * Builds an id by hashing the device id, a random UUID, wall-clock milliseconds and
 * elapsed-realtime nanoseconds joined together.
 */
package com.syvetor.drama.util;

import android.os.SystemClock;

import com.syvetor.basis.componentprovider.core.ComponentProvider;
import com.syvetor.basis.utils.HashUtils;

import java.util.UUID;

public class UniqueIdGenerator {
    /**
     * 生成唯一id
     *
     * @return 唯一id
     */
    public static String generateUniqueId() {
        String sig = "";
        try {
            // If the provider throws, the exception is ignored and the id is built without the
            // device id.
            sig = ComponentProvider.getInstance().getProvider().getDeviceId();
        } catch (Exception e) {

        }
        sig = sig + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos();
        return HashUtils.hash(sig);
    }
}
