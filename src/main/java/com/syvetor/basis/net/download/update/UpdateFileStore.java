/*
 * Resolves the folder that holds a download group's files and normalises apk file names; an
 * instance only remembers its group and resolves the folder again on each call.
 */
package com.syvetor.basis.net.download.update;

import android.content.Context;

import com.syvetor.basis.utils.ContextHolder;

import java.io.File;

/** Download component: where the files of a download group are stored (the app's external download folder). */
public class UpdateFileStore {
    private static final String APK_SUFFIX = ".apk";
    private final String group;

    public UpdateFileStore(String group) {
        this.group = group;
    }

    public File getDirectory() {
        return getDownloadDir(group);
    }

    /**
     * Uses the app-specific external Downloads folder, which getExternalFilesDir reports as null
     * when external storage is unavailable; in that case it falls back to a download folder in
     * internal storage, then creates the group folder if it is missing.
     */
    public static File getDownloadDir(String group) {
        Context context = ContextHolder.getContext();
        File base = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (base == null) {
            base = new File(context.getFilesDir(), "download");
        }
        File dir = new File(base, group == null ? "" : group);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Appends the suffix only when it is absent: "update" gives "update.apk", "update.apk" stays
     * as is, and null gives the bare suffix.
     */
    public static String getApkFileName(String name) {
        if (name == null) {
            return APK_SUFFIX;
        }
        return name.endsWith(APK_SUFFIX) ? name : name + APK_SUFFIX;
    }
}
