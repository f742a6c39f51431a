/*
 * Sends every permission-page event to Sensors under one event name and tells the events apart by
 * an action property carrying a boolean value; the request-shown reports always send true.
 */
package com.syvetor.basis.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the permission page's events to Sensors. */
public final class StatisticsReporter {
    private static final String EVENT_PERMISSION = "permission_page";

    private StatisticsReporter() {
    }

    public static void reportStorageRequestShown() {
        report("storage_request_shown", true);
    }

    public static void reportPhoneStateRequestShown() {
        report("phone_state_request_shown", true);
    }

    public static void reportStoragePermission(boolean granted) {
        report("storage_permission", granted);
    }

    public static void reportPhoneStatePermission(boolean granted) {
        report("phone_state_permission", granted);
    }

    public static void reportPermissionPageFinished(boolean finished) {
        report("page_finished", finished);
    }

    /**
     * A JSONException only prints its stack trace, so that event is dropped without the caller
     * knowing.
     */
    private static void report(String action, boolean value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("action", action);
            properties.put("value", value);
            SensorsDataAPI.sharedInstance().track(EVENT_PERMISSION, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
