/*
 * Two stateless helpers for naming and creating cache paths.
 */
package com.telmeno.core.base.utils;

import java.io.File;

/**
 * File-name and directory helpers of the image cache.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** the name with every character that is not allowed in a file name replaced by '_' */
    public static String convertFileName(String name) {
        if (name == null) {
            return null;
        }
        // For example, "a b/c?.jpg" becomes "a_b_c_.jpg".
        return name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    /** creates the directory (and its parents) if missing; whether it exists afterwards */
    public static boolean prepareDirectory(String path) {
        File dir = new File(path);
        // False when the path exists as a plain file or when mkdirs fails.
        return dir.isDirectory() || dir.mkdirs();
    }
}
