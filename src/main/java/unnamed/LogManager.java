/*
 * Keeps one process-wide list of adapters and fans each log call out to every adapter that accepts
 * it.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The debug log: hands each line to every registered {@link LogAdapter} that accepts it.
 */
public final class LogManager {

    /**
     * CopyOnWriteArrayList lets addAdapter run while another thread iterates in log, and each
     * iteration sees a snapshot. Adding the same adapter twice makes every line go through it
     * twice.
     */
    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    private LogManager() {
    }

    public static void addAdapter(LogAdapter adapter) {
        if (adapter != null) {
            adapters.add(adapter);
        }
    }

    public static void log(int priority, String tag, String message) {
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }
}
