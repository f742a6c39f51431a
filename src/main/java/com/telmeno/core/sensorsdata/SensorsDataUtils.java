/*
 * Gathers common event properties and screen values for Sensors-style stats. fillCommonProperties
 * merges the event's own properties first, so they win over SDK presets of the same key. The
 * screen helpers take a display rotation plus the current width and height, and they swap the two
 * on a quarter turn to report the natural orientation.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Sensors-style common properties: the SDK's preset properties, the distinct id, and the screen values
 * of the device's natural orientation.
 */
public final class SensorsDataUtils {
    private SensorsDataUtils() {
    }

    /** puts the event's properties and then the SDK's preset properties (those not set yet) into {@code dest} */
    public static void fillCommonProperties(JSONObject eventProperties, JSONObject dest) {
        if (eventProperties != null) {
            SensorsDataHelper.mergeJson(eventProperties, dest);
        }
        JSONObject preset = SensorsDataAPI.sharedInstance().getPresetProperties();
        if (preset != null) {
            java.util.Iterator<String> keys = preset.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A key already in dest is kept, so an event property, or a value the caller put
                // in dest earlier, overrides the SDK's preset of that name.
                if (!dest.has(key)) {
                    try {
                        dest.put(key, preset.opt(key));
                    } catch (org.json.JSONException e) {
                        // the key came from a JSONObject: cannot happen
                    }
                }
            }
        }
    }

    /** the user's Sensors distinct id */
    public static String getSensorsIdentity() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private static boolean rotated(int rotation) {
        // Only quarter turns swap the axes; ROTATION_0 and ROTATION_180 keep the width and height
        // as given.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /** the width in the device's natural orientation */
    public static int getScreenWidth(int rotation, int width, int height) {
        // Example: rotation 90 with width 2340 and height 1080 returns 1080.
        return rotated(rotation) ? height : width;
    }

    /** the height in the device's natural orientation */
    public static int getScreenHeight(int rotation, int width, int height) {
        return rotated(rotation) ? width : height;
    }

    /** "portrait" or "landscape" as the screen is now */
    public static String getScreenOrientation(int rotation, int width, int height) {
        // Only width and height decide: 1080 by 2340 gives portrait, 2340 by 1080 gives landscape,
        // and equal sides give portrait.
        return width > height ? "landscape" : "portrait";
    }

    /** "height x width" of the natural orientation */
    public static String getScreenResolution(int rotation, int width, int height) {
        // Rotation 90 with width 2340 and height 1080 gives natural height 2340 and natural width
        // 1080, so the result is "2340x1080".
        return getScreenHeight(rotation, width, height) + "x" + getScreenWidth(rotation, width, height);
    }
}
