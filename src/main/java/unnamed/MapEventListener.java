/*
 * Declares callbacks for lifecycle-style events, each given a map of event data; onEventWithCode
 * also receives an integer code and a string.
 */
package unnamed;

import java.util.Map;

public interface MapEventListener {
    void onStart(Map<String, Object> event);

    void onStop(Map<String, Object> event);

    void onEventWithCode(int eventCode, String event, Map<String, Object> objectMap);

    void onPause(Map<String, Object> event);

    void onResume(Map<String, Object> event);

    void onCreate(Map<String, Object> event);

    void onDestroy(Map<String, Object> event);

    void onError(Map<String, Object> event);

    void onLoad(Map<String, Object> event);

    void onRefresh(Map<String, Object> event);
}
