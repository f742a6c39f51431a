/*
 * Exposes the ANDROID_ID through NetHelper, so the ad service's disable switch applies here too
 * and yields empty text.
 */
package com.telmeno.core.base.net;

import android.app.Application;

/**
 * Network-side device id.
 */
public final class NetUtils {
    private NetUtils() {
    }

    /** the device id sent to the server (the ANDROID_ID) */
    public static String getId(Application application) {
        return NetHelper.getAndroidId(application);
    }
}
