/*
 * Appends tagged log lines to a file on external storage, in debug builds only. writeLog hands
 * each line to one lazily created single-thread executor, so writes leave the caller's thread and
 * run in submission order. The worker deletes the file once it passes the size limit, then appends
 * a line stamped with the formatted current time.
 */
package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志文件输出
 */
public class LogWriter {

    /**
     * 512 MiB, that is 512 * 1024 * 1024 bytes.
     */
    public static final long MAX_LOG_FILE_SIZE = 536870912L;//512M
    private static final String logFileName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static ExecutorService logExecutor;

    public static void writeLog(java.lang.String log, java.lang.String tag) {
        if (!AppUtils3.isDebug()) {
            return;
        }
        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
        submitLogLine(type, log, tag);
    }

    private static void submitLogLine(java.lang.String logType, java.lang.String log, java.lang.String tag) {
        if (null == logExecutor) {
            logExecutor = Executors.newSingleThreadExecutor();
        }

        logExecutor.execute(() -> appendLogLine(logType, log, tag));
    }

    private static void appendLogLine(java.lang.String logType, java.lang.String log, java.lang.String tag) {
        File file = new File(Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigKeys.rootFolder + StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigKeys.subFolder + StringDecoder.decode(new byte[]{}, new byte[]{}) + logFileName);
        if (file.exists()) {
            // fileSize returns -1 for a missing or non-regular file, so only an existing oversized
            // file is deleted and the next append starts it again.
            if (fileSize(file) > MAX_LOG_FILE_SIZE) {
                FileUtils.delete(file);
            }
        }

        String time = currentTimestamp();
        // Format arguments go in the order time, type, message, tag; the true flag appends instead
        // of overwriting.
        FileIOUtils.writeFileFromString(file, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), time, logType, log, tag), true);
    }

    private static long fileSize(File file) {
        if (!FileUtils.isFile(file)) {
            return -1;
        }
        return file.length();
    }

    private static String currentTimestamp() {
        long timestamp = System.currentTimeMillis();
        // 不足 13 位时按秒级时间戳转换为毫秒
        if (String.valueOf(timestamp).length() < 13) {
            timestamp = timestamp * 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(timestamp));
    }

}
