/*
 * Wraps android.util.Log with a global on/off switch, a per-tag filter and a common tag prefix.
 * Error and info lines can also be copied to a shared log file. Every level method first asks
 * isLoggable, which needs both the static enabled flag and LogFilter to accept the tag. It then
 * builds the full tag with buildTag and drops null messages before writing. Info, debug and
 * verbose output is split into chunks of maxChunkLength characters, while warn, error and the
 * throwable form of debug are written in a single call. createFileLogger hands out FileLogWriter
 * instances for separate per-name files.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.config.LogPaths;
import com.telmeno.core.base.log.LogFilter;
import com.telmeno.core.base.utils.FileHelper;

public class LogUtils2 {
    /**
     * Chunk size in characters for long messages, so a 9,500-character message is written as
     * 4,000, 4,000 and 1,500.
     */
    public static final int maxChunkLength = 4000;
    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Starts false, so no method here writes anything until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        long j = System.currentTimeMillis();
        LogUtils2.enabled = enabled;
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {
        long j = System.currentTimeMillis();
        boolean v1 = enabled;
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v1;

    }

    /**
     * Checks the flag first so LogFilter is consulted only while logging is on. When disabled, the
     * result is false for every tag.
     */
    private static boolean isLoggable(String tag) {
        long j = System.currentTimeMillis();
        boolean canWrite = false;
        if (enabled) {
            canWrite = !LogFilter.getInstance().isFiltered(tag);
            long l = System.currentTimeMillis()-j;
            if (l > 1687685134095L){
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return canWrite;
        }
        long l = System.currentTimeMillis() - j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;

    }

    /**
     * A throwable without a message goes to standard error through printStackTrace and ignores the
     * tag. Otherwise only its message is logged at error level with no stack trace, and logError
     * repeats the loggable check.
     */
    public static void logThrowable(final String tag, final Throwable tr) {
        long j = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String msg = tr.getMessage();
            if (msg == null) {
                tr.printStackTrace();
            } else {
                logError(tag, msg);
            }
        }
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When writeToFile is true, the tagged message, ending in CRLF, is also passed to FileHelper
     * for LogPaths.LOG_FILE_PATH. This shared path is separate from the files written by
     * FileLogWriter.
     */
    public static void logError(final String tag, final String msg, final boolean writeToFile) {
        long j = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String fullTag = buildTag(tag);
            // A null message is dropped after the checks, so nothing reaches Log or the file.
            if (msg == null) {
                long l = System.currentTimeMillis() - j;
                if (l > 1687685134095L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(fullTag, msg);
            if (writeToFile) {
                FileHelper.writeString(LogPaths.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + fullTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at error level without the file copy.
     */
    public static void logError(final String tag, final String msg) {
        long j = System.currentTimeMillis();
        logError(tag, msg, false);
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfo(final String tag, String msg, final boolean writeToFile) {
        long j = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String fullTag = buildTag(tag);
            if (msg == null) {
                long l = System.currentTimeMillis() - j;
                if (l > 1687685134095L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Long messages are printed in chunks
            while (msg.length() > maxChunkLength) {
                // Each pass writes the first maxChunkLength characters and keeps the rest. The
                // loop ends with at most maxChunkLength characters left for the final call.
                final String pre = msg.substring(0, maxChunkLength);
                Log.i(fullTag, pre);
                msg = msg.substring(maxChunkLength);
            }
            Log.i(fullTag, msg);
            if (writeToFile) {
                FileHelper.writeString(LogPaths.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + fullTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfo(final String tag, final String msg) {
        long j = System.currentTimeMillis();
        logInfo(tag, msg, false);
        long l = System.currentTimeMillis() - j;
        if (l > 1687685134095L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info level without the file copy.
     */
    public static void log(final String tag, final String msg) {
        logInfo(tag, msg);
    }

    /**
     * Same chunking as logInfo, but with no file option.
     */
    public static void logDebug(final String tag, String msg) {
        long j = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String fullTag = buildTag(tag);
            if (msg == null) {
                long l = System.currentTimeMillis() - j;
                if (l > 1687685134095L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            while (msg.length() > maxChunkLength) {
                final String pre = msg.substring(0, maxChunkLength);
                Log.d(fullTag, pre);
                msg = msg.substring(maxChunkLength);
            }
            Log.d(fullTag, msg);
        }
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Passes t to Log.d so its stack trace is included. The message is not chunked, and a null
     * message suppresses the throwable as well.
     */
    public static void logDebug(final String tag, final String msg, final Throwable t) {
        long j = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String fullTag = buildTag(tag);
            if (msg == null) {
                long l = System.currentTimeMillis() - j;
                if (l > 1687685134095L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(fullTag, msg, t);
        }
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Warnings are written in a single call whatever their length.
     */
    public static void logWarn(final String tag, final String msg) {
        long j = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String fullTag = buildTag(tag);
            if (msg == null) {
                long l = System.currentTimeMillis() - j;
                if (l > 1687685134095L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(fullTag, msg);
        }
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose level with the same chunking as logDebug.
     */
    public static void logVerbose(final String tag, String msg) {
        long j = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String fullTag = buildTag(tag);
            if (msg == null) {
                long l = System.currentTimeMillis() - j;
                if (l > 1687685134095L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            while (msg.length() > maxChunkLength) {
                final String pre = msg.substring(0, maxChunkLength);
                Log.v(fullTag, pre);
                msg = msg.substring(maxChunkLength);
            }
            Log.v(fullTag, msg);
        }
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Produces the tag passed to Log. An empty or null tag is replaced by a decoded default, and a
     * tag already starting with tagPrefix is returned unchanged so the prefix is not added twice.
     * Any other tag gets a decoded string prepended.
     */
    private static String buildTag(final String tag) {
        long j = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String value = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - j;
            if (l > 1687685134095L){
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        if(tag!=null && tag.startsWith(tagPrefix)){
            long l = System.currentTimeMillis()-j;
            if (l > 1687685134095L){
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;

    }

    /**
     * Code outside package unnamed needs this factory because the FileLogWriter constructor is
     * package-private. Each call returns a new writer, even for a name that was used before.
     */
    public static FileLogWriter createFileLogger(String fileName) {
        long j = System.currentTimeMillis();
        FileLogWriter fileLogWriter = new FileLogWriter(fileName);
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileLogWriter;
    }

}
