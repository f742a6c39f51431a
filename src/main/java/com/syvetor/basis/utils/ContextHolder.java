/*
 * Supplies the application object to static helpers and builds device queries on it: a stored
 * per-install id, network and installed-app checks, and starting the apk installer. The
 * application is set by LifecycleUtils; until then it comes from a reflective lookup, and the
 * result is kept once that lookup succeeds.
 */
package com.syvetor.basis.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.UUID;

/**
 * Holds the application context for code that has none at hand.
 * The application is set by {@link LifecycleUtils#init(Application)}; before that it is taken from the
 * running ActivityThread.
 */
public final class ContextHolder {
    private static final String PREFS = "basis_context";
    private static final String KEY_UUID = "uuid";

    /**
     * Holding the Application in a static field ties it to the process lifetime and holds no
     * activity, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application application;

    private ContextHolder() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        // Calls the hidden ActivityThread.currentApplication; on failure it prints the trace and
        // returns null, and the next call tries again.
        if (application == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                application = (Application) activityThread.getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return application;
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context get() {
        return getContext();
    }

    /** A random id made once per install and kept. */
    public static String getUuid() {
        // The first call makes a random UUID and stores it in its own preferences file; later
        // calls read the stored value back.
        android.content.SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // Reports only whether the active network is connected, not whether a server can be
        // reached; a missing context or service gives false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        // A NameNotFoundException means the package is not installed; on Android 11 and later a
        // package is visible only if the manifest declares it in its queries.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWechatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isAlipayInstalled() {
        return isAppInstalled(getContext(), "com.eg.android.AlipayGphone");
    }

    /** Opens the system installer for an apk file. */
    public static void installApk(String path, Context context) {
        // Returns silently if the apk file does not exist.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = androidx.core.content.FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
