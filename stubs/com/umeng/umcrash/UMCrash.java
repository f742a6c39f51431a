// Stand-in for Umeng's crash SDK (com.umeng.umcrash, not served by Maven): keeps the app version and the callback
// whose text a crash report would carry; not the real SDK, it reports nothing.
package com.umeng.umcrash;

public final class UMCrash {
    private static String appVersion;
    private static UMCrashCallback callback;

    private UMCrash() {}

    public static void setAppVersion(String versionName, String versionString, String versionCode) {
        appVersion = versionName + "/" + versionString + "/" + versionCode;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
