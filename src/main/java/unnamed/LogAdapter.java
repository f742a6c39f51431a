/*
 * Turns each log call into one logcat line. The config tag is joined with the caller's tag to form
 * the logcat tag. The message is prefixed with the thread name and a slice of stack frames when
 * the config asks for them.
 */
package unnamed;

import android.util.Log;

/**
 * Writes log lines to logcat in the format of its {@link SdkConfig}; {@link #isLoggable} decides which lines pass.
 */
public class LogAdapter {

    private final SdkConfig config;

    public LogAdapter(SdkConfig config) {
        this.config = config;
    }

    /**
     * Accepts every priority and tag, so LogManager passes every line through to this adapter.
     */
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void log(int priority, String tag, String message) {
        // A null caller tag adds nothing. A null config tag is concatenated as the text "null".
        String fullTag = config.getTag() + (tag == null ? "" : tag);
        StringBuilder line = new StringBuilder();
        if (config.isShowThreadInfo()) {
            line.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        int count = config.getMethodCount();
        if (count > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // Frames start at index 3 plus the configured offset, and both bounds are clamped to
            // the trace length. For example, methodCount 2 and offset 0 append frames 3 and 4,
            // each followed by " | ".
            int start = Math.min(trace.length, 3 + config.getMethodOffset());
            for (int i = start; i < Math.min(trace.length, start + count); i++) {
                line.append(trace[i]).append(" | ");
            }
        }
        line.append(message);
        Log.println(priority, fullTag, line.toString());
    }
}
