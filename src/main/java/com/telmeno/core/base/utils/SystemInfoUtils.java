/*
 * Builds a fresh JSON object from the android.os.Build fields on each call and returns it as text.
 */
package com.telmeno.core.base.utils;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's system description as JSON text.
 */
public final class SystemInfoUtils {
    private SystemInfoUtils() {
    }

    public static String getSystemInfo() {
        JSONObject info = new JSONObject();
        try {
            // A null Build value drops its key, because JSONObject.put removes the name for null.
            info.put("brand", Build.BRAND);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("release", Build.VERSION.RELEASE);
            // sdkInt is stored as a number; the other values are strings.
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("fingerprint", Build.FINGERPRINT);
        } catch (JSONException e) {
            // plain keys: cannot happen
        }
        return info.toString();
    }
}
