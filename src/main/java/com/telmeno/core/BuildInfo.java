/*
 * Compile-time constants describing this build: release type, non-debug, package name, version
 * code and version name.
 */
package com.telmeno.core;

public final class BuildInfo {
    public static final boolean isDebug = false;
    public static final String buildType = "release";
    public static final String packageName = "com.telmeno.core";
    public static final int versionCode = 23133;
    public static final String versionName = "2.31.3.3";
}
