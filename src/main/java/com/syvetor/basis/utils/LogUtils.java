/*
 * Gives the base layer many names for three log levels: log, a, info and logInfo all go to
 * LogUtils2.logInfo; debug, logd and logDebug go to logDebug; loge goes to logError. Each is a
 * one-line static pass-through, so which name a caller picks changes nothing.
 */
package com.syvetor.basis.utils;

import unnamed.LogUtils2;

/** The base layer's log calls, handed on to {@link LogUtils2}. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        LogUtils2.logInfo(tag, msg);
    }

    public static void a(String tag, String msg) {
        LogUtils2.logInfo(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils2.logInfo(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        LogUtils2.logInfo(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils2.logDebug(tag, msg);
    }

    public static void debug(String msg) {
        LogUtils2.logDebug(null, msg);
    }

    public static void logd(String tag, String msg) {
        LogUtils2.logDebug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        LogUtils2.logDebug(tag, msg);
    }

    public static void loge(String tag, String msg) {
        LogUtils2.logError(tag, msg);
    }

    /**
     * Takes a Throwable rather than a message and goes to LogUtils2.logThrowable, not to logError.
     */
    public static void logError(String tag, Throwable tr) {
        LogUtils2.logThrowable(tag, tr);
    }
}
