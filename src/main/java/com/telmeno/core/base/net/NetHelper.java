/*
 * Thin URL helpers that forward to NetUrlUtils, plus the device id read from the system ANDROID_ID
 * setting, gated by the switch in the ad service.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.provider.Settings;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleServices;

/**
 * URL and device-id helpers of the GDT bid requester.
 */
public final class NetHelper {
    private NetHelper() {
    }

    public static String buildUrl(String host, String funName, String path) {
        return NetUrlUtils.buildUrl(host, funName, path);
    }

    public static String getHost() {
        return NetUrlUtils.getHost();
    }

    /** the ANDROID_ID, or "" when the host app disabled reading it */
    public static String getAndroidId(Context context) {
        // When no service is registered, the switch counts as off and the id is read normally; a
        // null context also gives empty text.
        IModuleSceneAdService service = ModuleServices.getService(IModuleSceneAdService.class);
        if (context == null || (service != null && service.isDisableAndroidId())) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString can return null, so callers always get a non-null string.
        return id == null ? "" : id;
    }
}
