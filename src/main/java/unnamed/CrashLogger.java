/*
 * Hooks crash reporting up through BuglyHelper and, in debug builds only, appends each reported
 * crash as text to a file on external storage. setupCrashReporting registers a callback that
 * builds a report string from the crash type name, message and stack. writeLog opens a file named
 * by timestamp, and writeEntry writes a header, the date and the content. getLogDir builds the
 * per-user directory on first use, creates it and caches the path in logDir for later crashes.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.bugly.BuglyHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.Map;

/**
 * Crash logging to external storage
 */
public class CrashLogger {

    /**
     * Filled in by the first getLogDir call from the user id at that moment; later calls reuse
     * this path unchanged.
     */
    private String logDir = null;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The holder class gives lazy, thread-safe creation through JVM class initialisation without
     * explicit locking.
     */
    private static class SingletonHolder {
        private static final CrashLogger instance = new CrashLogger();
    }

    public static CrashLogger getInstance() {
        return SingletonHolder.instance;
    }

    public void setupCrashReporting(String sysId, String pkgName, String verCode) {
        BuglyHelper.initCrashReport(
                ContextHolder.getApplication(),
                sysId,
                DeviceUtils.getDeviceId(ContextHolder.getApplication()),
                Build.MODEL,
                pkgName,
                verCode,
                DebugUtils.isDebug(),  // debug mode
                new BuglyHelper.CrashCallback() {
                    @Override
                    public Map<String, String> onCrashHandleStart2(int crashType, String crashTypeName, String crashMessage, String crashStack) {
                        if (DebugUtils.isDebug()) {
                            String report = crashTypeName + "\n" + crashMessage + "\n" + crashStack + "\n";
                            writeLog(report);
                        }
                        return null;
                    }
                });
    }

    // write log file
    private void writeLog(String msg) {
        try {
            long timestamp = System.currentTimeMillis();
            // One file per crash, named by the current time in milliseconds. Append mode means two
            // crashes in the same millisecond write into the same file.
            String fileName = getLogDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{});
            File f = new File(fileName);
            FileOutputStream fos = new FileOutputStream(f, true);
            // replaceAll treats the decoded first argument as a regular expression and replaces
            // every match with a newline.
            String formatted = msg.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");
            writeEntry(fos, formatted);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Null content writes nothing. The line separator falls back to "\n" when the system property
     * is missing. The writer is flushed but not closed, and writeLog closes the underlying stream.
     */
    private void writeEntry(OutputStream os, String content) throws IOException {
        if (content == null) return;
        String newline = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (newline == null) newline = "\n";
        OutputStreamWriter osw = new OutputStreamWriter(os, StringDecoder.decode(new byte[]{}, new byte[]{}));
        osw.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        osw.write(new Date().toString());
        osw.write(newline);
        osw.write(content);
        osw.flush();
    }

    /**
     * The path is the external storage root, a decoded segment, the user id and two more decoded
     * segments. The result of mkdirs is not checked, so a failure only shows up when writeLog
     * opens the file, and that exception is dropped there.
     */
    private String getLogDir() {
        if (logDir == null) {
            logDir = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});
            String acctId = String.valueOf(UserPrefs.getInstance().getUserId());
            logDir += acctId;
            logDir += StringDecoder.decode(new byte[]{}, new byte[]{});
            logDir += StringDecoder.decode(new byte[]{}, new byte[]{});
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return logDir;
    }
}
