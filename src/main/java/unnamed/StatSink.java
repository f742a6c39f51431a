/*
 * Accepts one JSON content object; DelayedStatReporter hands its sink to StatCacheHandler.
 */
package unnamed;

import org.json.JSONObject;

public interface StatSink {
    void send(JSONObject content);
}
