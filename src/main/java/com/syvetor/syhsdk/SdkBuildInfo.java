/*
 * Holds compile-time build constants; because they are static final literals, callers get the
 * values inlined when they compile.
 */
package com.syvetor.syhsdk;

public final class SdkBuildInfo {

    public static final boolean debug = false;

    public static final String flavor = "";

    public static final String buildType = "release";

    public static final int versionCode = 2050005;

    public static final String channel = "unspecified";
}
