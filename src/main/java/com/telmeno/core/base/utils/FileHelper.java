/*
 * Three stateless file operations. writeString is synchronized on the class, so appends made
 * through it from several threads never interleave.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Small file operations of the log writers.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /** size in bytes; 0 for a missing file */
    public static long getFileSize(File file) {
        // Also 0 for null and for a directory.
        return file != null && file.isFile() ? file.length() : 0L;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // True when the file is already gone or was deleted, so a repeated call still succeeds.
        return !file.exists() || file.delete();
    }

    /** appends the text to the file, creating it and its directory */
    public static synchronized boolean writeString(String path, String text) {
        File file = new File(path);
        File dir = file.getParentFile();
        // False only when the parent directory is missing and cannot be made.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
