/*
 * A singleton that forwards each event and its properties to the SDK's shared instance. It keeps
 * no state of its own, and getInstance always returns the same object, created eagerly.
 */
package com.telmeno.core.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Tracks events through the Sensors Analytics SDK (which queues them until the host app initialized it).
 */
public final class SensorsDataTracker {
    private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();

    private SensorsDataTracker() {
    }

    public static SensorsDataTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
