/*
 * Provides static logging helpers that write to Android's Log only while a process-wide flag is
 * on, and that flag stays off until setEnabled(true) is called. The one-argument overloads supply
 * a decoded default tag and forward to the tagged versions. The tagged debug and error versions
 * return early when disabled; otherwise they pass the tag through formatTag, which normalizes it
 * with a prefix and, through findCaller, appends the file name and line number of the code that
 * called the logger, found by walking the current thread's stack. errorWithToast also shows the
 * text as a toast when enabled. Every method times its body and prints the elapsed time only past
 * a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;
import android.util.Log;

import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.utils.toast.ToastHelper;

public final class ContentLogger {
    /**
     * Any call, including one made through reflection, throws, so the class can be used only
     * through its static members.
     */
    private ContentLogger() {
        throw new RuntimeException(ContentLogger.class.getSimpleName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Shared by every caller in the process; false by default, so nothing is logged or toasted
     * until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        ContentLogger.enabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isEnabled() {

        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static void debug(String text) {

        long startTime = System.currentTimeMillis();
        // Delegates with the default tag so that the tagged overload applies the enabled check and
        // the tag formatting in one place.
        debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void debug(String tag, String text) {
        long startTime = System.currentTimeMillis();
        // Checked before formatTag, so a disabled logger skips the stack walk and string building
        // entirely.
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // formatTag runs inside the logger, so the stack that findCaller inspects still holds the
        // logger frames directly above the real caller.
        Log.d(formatTag(tag), text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void error(String text) {

        long startTime = System.currentTimeMillis();
        error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void error(String tag, String text) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        Log.e(formatTag(tag), text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void error(Throwable t) {

        long startTime = System.currentTimeMillis();
        error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), t);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void error(String tag, Throwable t) {
        long startTime = System.currentTimeMillis();
        // t must not be null once logging is enabled, because its message is read unconditionally
        // below.
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // TextUtils.isEmpty treats both a null and an empty message as empty; in that case the
        // stack trace goes to standard error instead of Log and the tag is not used. A non-empty
        // message is logged on its own, without the stack trace.
        if (TextUtils.isEmpty(t.getMessage())) {
            t.printStackTrace();
        } else {
            Log.e(formatTag(tag), t.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void verbose(String text) {

        long startTime = System.currentTimeMillis();
        verbose(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void verbose(String tag, String text) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void info(String text) {

        long startTime = System.currentTimeMillis();
        info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void info(String tag, String text) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void warn(Throwable t) {

        long startTime = System.currentTimeMillis();
        warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), t);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void warn(String tag, Throwable t) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void errorWithToast(String tag, String text) {
        long startTime = System.currentTimeMillis();
        if (enabled) {
            // The toast needs the context held by AdConfigManager and is shown only when enabled;
            // error(tag, text) repeats the enabled check itself, so when disabled neither a toast
            // nor a log line appears.
            ToastHelper.show(AdConfigManager.getContext(), text);
        }
        error(tag, text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void errorWithToast(String text) {
        long startTime = System.currentTimeMillis();
        if (enabled) {
            ToastHelper.show(AdConfigManager.getContext(), text);
        }
        // Logs under the same default tag as error(String), so both single-argument error paths
        // produce the same tag.
        error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Prefixes the tag and appends the caller's file name and line number.
    private static String formatTag(String tag) {
        long startTime = System.currentTimeMillis();
        // A null or empty tag is replaced as a whole by the default tag; a tag not already
        // starting with the prefix gets the prefix and a separator put in front, while one that
        // already starts with it is kept as it is, so it is not prefixed twice.
        if (tag == null || tag.length() == 0) {
            tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!tag.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    .concat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .concat(tag);
        }

        StackTraceElement callerStackTraceElement = findCaller();
        if (callerStackTraceElement != null) {
            String fileName = callerStackTraceElement.getFileName();
            // getLineNumber returns a negative number when line information is unavailable, and
            // that number is appended as it is.
            int lineNo = callerStackTraceElement.getLineNumber();
            tag = tag.concat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).concat(fileName)
                    .concat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).concat(String.valueOf(lineNo))
                    .concat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        return tag;
    }


    // Returns the first stack frame outside this class that follows a frame of this class.
    private static StackTraceElement findCaller() {

        long startTime = System.currentTimeMillis();
        // The array may begin with frames of the stack-walking call itself, such as
        // Thread.getStackTrace, which are not logger frames, so taking the first non-logger frame
        // would return the wrong one.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        String className = ContentLogger.class.getName();

        // Records whether the previous frame belonged to this class; the match is on the exact
        // class name, so frames of nested classes count as outside it.
        boolean flag = false;
        for (StackTraceElement clazz : stackTraceElements) {

            boolean isnotLoggerClass = !clazz.getClassName().equals(className);
            // Trace: for frames getStackTrace, findCaller, formatTag, debug(tag, text),
            // debug(text), Caller.run, the first frame leaves flag false, the four logger frames
            // set it true, and Caller.run is the first non-logger frame after one, so it is
            // returned.
            if (flag && isnotLoggerClass) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return clazz;
            }
            flag = !isnotLoggerClass;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140803L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reached only when no frame of this class is followed by a frame outside it, for example
        // when the stack holds no logger frame at all.
        return null;
    }
}
