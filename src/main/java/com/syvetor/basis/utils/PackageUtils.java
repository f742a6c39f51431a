/*
 * Reads version data of installed packages and starts activities for a URL or an installed app.
 * Both version getters share packageInfo, which turns any failed lookup into null, so they return
 * a sentinel instead of throwing.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

/** Package and browser helpers. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /**
     * Returns -1 when the package cannot be looked up, for example when it is not installed;
     * getVersionName gives an empty string in that case.
     */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? "" : info.versionName;
    }

    /** Opens the URL in the system browser; false if nothing can open it. */
    public static boolean openBrowser(Context context, String url) {
        // A null url makes Uri.parse throw, which lands in the catch and gives false, as does any
        // exception raised while starting the activity.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            return ActivityUtils.startActivity(context, intent);
        } catch (Exception e) {
            return false;
        }
    }

    /** A downloaded app was installed: open it. */
    public static void onPackageAdded(Context context, String packageName) {
        // getLaunchIntentForPackage gives null when the package has no launcher activity or is not
        // installed, and then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            ActivityUtils.startActivity(context, intent);
        }
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
