/*
 * Sends analytics events through the Sensors Data SDK. Each public method gets a JSON property
 * object from buildEvent, tagged with a numeric type (1 or 2) and an event string. It then adds
 * its own arguments under keys produced by StringDecoder.decode and passes the object to
 * sendEvent. Every key and name is decoded at the moment of the call. A JSONException while
 * building the properties is swallowed, so that event is not sent and no error reaches the caller.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件统计上报
 */
public class EventTracker2 {

    /**
     * Builds a type 1 event carrying three caller values: title, tab and type.
     */
    public static void trackEvent(String title, String tab, String type) {

        try {
            JSONObject properties = buildEvent(1, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), title);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), tab);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), type);
            sendEvent(properties);

        } catch (JSONException e) {
        }

    }

    /**
     * Builds a type 2 event carrying four caller values: title, image URL, poster and id.
     */
    public static void trackEventDetailed(String title, String imageUrl, String poster, String id) {

        try {
            JSONObject properties = buildEvent(2, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), title);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), imageUrl);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), poster);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), id);
            sendEvent(properties);

        } catch (JSONException e) {
        }
    }

    /**
     * Starts the property object with the event string, the numeric type and a third fixed decoded
     * value; callers then add their own fields to the same object.
     */
    private static JSONObject buildEvent(int type, String event) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), event);
        properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), type);
        properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        return properties;
    }

    private static void sendEvent(JSONObject properties) {
        // Every event is tracked under one fixed decoded name, so the per-call event string and
        // type travel only as properties.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                new byte[]{}), properties);
        // The pretty-printed payload is logged only when AppUtils3 reports a debug build.
        if (AppUtils3.isDebug()) {
            com.syvetor.basis.utils.LogUtils.logd(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + JsonUtils.formatJson(properties.toString()));
        }
    }

}
