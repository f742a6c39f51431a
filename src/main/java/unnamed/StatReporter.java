package unnamed;

import org.json.JSONObject;

/**
 * An interface to provide the stat reporter capability.
 */
public interface StatReporter {
    void report(String event, JSONObject content);

    void flush();
}
