/*
 * Singleton that init() fills from the PackageManager: app facts go to one list, and findings and
 * per-permission grant states go to the other. Both lists start empty, so the getters return
 * nothing until init has run. All three methods share the instance lock, and the getters hand out
 * copies, so readers never see a half-filled list.
 */
package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what the SDK check panel shows: facts about the installed app ({@link #getCheckItems()}) and the
 * results of checking it ({@link #getResultItems()}: each requested permission with its grant state as code,
 * and plain findings without a code).
 */
public class DebugChecker {

    private static final DebugChecker INSTANCE = new DebugChecker();

    private final List<CheckItem> checkItems = new ArrayList<>();
    private final List<CheckItem> resultItems = new ArrayList<>();

    private DebugChecker() {
    }

    public static DebugChecker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        // Clearing first makes a repeated init replace the previous results instead of appending
        // to them.
        checkItems.clear();
        resultItems.clear();
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        checkItems.add(new CheckItem("package", packageName));
        checkItems.add(new CheckItem("sdk", String.valueOf(Build.VERSION.SDK_INT)));
        PackageInfo info;
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled.
            info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, only the package and sdk facts remain, with the
            // exception text as the single result.
            resultItems.add(new CheckItem("package", e.toString()));
            return;
        }
        checkItems.add(new CheckItem("versionName", info.versionName));
        checkItems.add(new CheckItem("versionCode", String.valueOf(info.versionCode)));
        ApplicationInfo app = info.applicationInfo;
        if (app != null) {
            checkItems.add(new CheckItem("targetSdk", String.valueOf(app.targetSdkVersion)));
            boolean debuggable = (app.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            resultItems.add(new CheckItem("debuggable", String.valueOf(debuggable)));
        }
        // requestedPermissions is null when the manifest requests nothing; that case and an empty
        // array both give one plain result.
        if (info.requestedPermissions == null || info.requestedPermissions.length == 0) {
            resultItems.add(new CheckItem("permissions", "none requested"));
            return;
        }
        for (String permission : info.requestedPermissions) {
            int state = activity.checkSelfPermission(permission);
            // Each permission row carries the raw state as its code, e.g. 0 for granted and -1 for
            // denied.
            resultItems.add(new CheckItem(permission,
                    state == PackageManager.PERMISSION_GRANTED ? "granted" : "denied", state));
        }
    }

    public synchronized Iterable<CheckItem> getCheckItems() {
        return new ArrayList<>(checkItems);
    }

    public synchronized Iterable<CheckItem> getResultItems() {
        return new ArrayList<>(resultItems);
    }
}
