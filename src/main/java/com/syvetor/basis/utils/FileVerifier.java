/*
 * Checks that a path is a regular file the package manager can parse as an apk; it checks that the
 * file parses, not its signature or version.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/** Checks downloaded files. */
public final class FileVerifier {
    private FileVerifier() {
    }

    /** Whether the file is an apk the package manager can read. */
    public static boolean isApkFileValid(Context context, String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        try {
            // getPackageArchiveInfo returns null for a file it cannot parse, and any thrown error
            // also counts as invalid.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }
}
