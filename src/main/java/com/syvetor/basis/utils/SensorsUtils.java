/*
 * Starts the Sensors Data SDK with its logging tied to DebugUtils.isDebug and lets callers set
 * properties sent with every event. init must run before registerSuperProperties, which works on
 * the shared instance that the start call sets up.
 */
package com.syvetor.basis.utils;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/** Starts the Sensors analytics SDK and sets its super properties. */
public final class SensorsUtils {
    private SensorsUtils() {
    }

    /** The server URL is the app's own (hidden), so the SDK starts without one and keeps events local. */
    public static void init(Context context) {
        SAConfigOptions options = new SAConfigOptions("");
        options.enableLog(DebugUtils.isDebug());
        SensorsDataAPI.startWithConfigOptions(context, options);
    }

    public static void registerSuperProperties(JSONObject properties, boolean clearFirst) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        // With clearFirst, earlier super properties are dropped, so only the given ones remain.
        if (clearFirst) {
            api.clearSuperProperties();
        }
        api.registerSuperProperties(properties);
    }
}
