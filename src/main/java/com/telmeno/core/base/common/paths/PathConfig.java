/*
 * Every path is computed once, when the class first loads, so the app context must already be
 * reachable by then or rootDir fails.
 */
package com.telmeno.core.base.common.paths;

import com.telmeno.core.base.CoreContext;

import java.io.File;

/**
 * Directories of the base layer, under the app's external files directory (internal files if none).
 */
public final class PathConfig {
    public static final String ROOT_DIR = rootDir();
    public static final String imageCacheDir = ROOT_DIR + File.separator + "image_cache";
    /** the public directory that downloaded apps are saved in */
    public static final String DOWNLOAD_DIR = android.os.Environment.DIRECTORY_DOWNLOADS;

    private PathConfig() {
    }

    private static String rootDir() {
        // Passing null asks for the app's own external files root, which is null when shared
        // storage is unavailable.
        File dir = CoreContext.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = CoreContext.getContext().getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
