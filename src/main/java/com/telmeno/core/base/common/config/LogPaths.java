/*
 * Joins the path once, when the class loads, from PathConfig.ROOT_DIR; nothing here creates the
 * folder or the file.
 */
package com.telmeno.core.base.common.config;

import com.telmeno.core.base.common.paths.PathConfig;

import java.io.File;

/**
 * Where the log file is written.
 */
public final class LogPaths {
    public static final String LOG_FILE_PATH = PathConfig.ROOT_DIR + File.separator + "log" + File.separator + "log.txt";

    private LogPaths() {
    }
}
