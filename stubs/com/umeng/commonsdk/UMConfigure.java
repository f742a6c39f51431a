// Stand-in for Umeng's common SDK (com.umeng.commonsdk): the served library fails the JVM's bytecode verifier
// (VerifyError in setLogEnabled), so this keeps what the app sets and sends nothing; not the real SDK.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    private UMConfigure() {}

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    /**
     * Empty here; the real init starts Umeng's SDKs with this key.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
