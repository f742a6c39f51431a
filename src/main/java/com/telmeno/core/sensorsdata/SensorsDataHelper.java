/*
 * Wraps the SDK's JSON merge so that classes in this package can call it without importing the SDK
 * utility class, whose simple name clashes with SensorsDataUtils here.
 */
package com.telmeno.core.sensorsdata;

import org.json.JSONObject;

/**
 * JSON helpers over the Sensors Analytics SDK.
 */
public final class SensorsDataHelper {
    private SensorsDataHelper() {
    }

    /** copies every property of {@code source} into {@code dest} (the SDK's merge) */
    public static void mergeJson(JSONObject source, JSONObject dest) {
        com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils.mergeJSONObject(source, dest);
    }
}
