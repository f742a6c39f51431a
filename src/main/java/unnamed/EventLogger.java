/*
 * Builds analytics events as JSON parameter sets and sends them to one of two trackers. newEvent
 * creates an EventBuilder, whose constructor immediately adds the device parameters from
 * EventParams. Callers then chain addParam, addContentConfig or addSceneConfig. They finish with
 * send, which goes through the lazily cached SensorsDataTracker, or sendToStatistics, which goes
 * to StatisticsManager. When ContentLogger is enabled, either send path first logs the event name
 * and the formatted parameters. Most methods time themselves and print the elapsed milliseconds
 * only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.utils.JsonFormatUtils;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.SensorsDataTracker;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventLogger {
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Cached tracker, fetched once by report() under the class lock and reused by every later
     * event.
     */
    private static SensorsDataTracker sensorData;

    /** Same as {@link #newEvent(String)}. */
    public static EventBuilder event(String eventName) {
        return newEvent(eventName);
    }

    public static EventBuilder newEvent(String eventName) {
        // Times builder creation, which includes collecting all device parameters; the duration is
        // printed only above the fixed threshold.
        long begin = System.currentTimeMillis();
        EventBuilder eventBuilder = new EventBuilder(eventName);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1687685140821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventBuilder;
    }

    private static void report(String name, JSONObject data) {
        long begin = System.currentTimeMillis();
        // Double-checked lazy fetch: the outer check skips locking once the tracker is cached, and
        // the inner one stops two threads that both saw null from fetching it twice.
        if (sensorData == null) {
            synchronized (EventLogger.class) {
                if (sensorData == null) {
                    sensorData = SensorsDataTracker.getInstance();
                }
            }
        }
        sensorData.track(name, data);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1687685140821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects one event's parameters and is not reset after sending, so sending again reports the
     * same name and parameters.
     */
    public static class EventBuilder {
        private final JSONObject params;
        private final String eventName;

        EventBuilder(String eventName) {
            this.eventName = eventName;
            // params must be assigned before fillDeviceParams, because that call writes into it
            // through addParam; any parameter added later under the same name replaces the device
            // value.
            params = new JSONObject();
            EventParams.fillDeviceParams(this);
        }

        public EventBuilder addParam(String name, Object value) {
            long begin = System.currentTimeMillis();
            // Empty or null names and null values are dropped silently, so optional fields can be
            // passed straight through; a repeated name replaces the earlier value, as
            // JSONObject.put does.
            if (!TextUtils.isEmpty(name) && value != null) {
                try {
                    params.put(name, value);
                } catch (JSONException e) {
                    // A rejected value, such as a non-finite double, is only logged, and the
                    // builder stays usable.
                    ContentLogger.warn(e);
                }
            }
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1687685140821L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public EventBuilder addContentConfig(ContentConfig contentConfig) {
            long begin = System.currentTimeMillis();
            // A null config leaves the parameters unchanged and still returns the builder for
            // chaining.
            if (contentConfig == null) {
                long elapsed = System.currentTimeMillis() - begin;
                if (elapsed > 1687685140821L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            EventParams.fillContentParams(this, contentConfig);
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1687685140821L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public EventBuilder addSceneConfig(SceneConfig sceneConfig) {
            long begin = System.currentTimeMillis();
            if (sceneConfig == null) {
                long elapsed = System.currentTimeMillis() - begin;
                if (elapsed > 1687685140821L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            EventParams.fillSceneParams(this, sceneConfig);
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1687685140821L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /** Same as {@link #addContentConfig(ContentConfig)}. */
        public EventBuilder withConfig(ContentConfig contentConfig) {
            return addContentConfig(contentConfig);
        }

        /** Same as {@link #send()}. */
        public void report() {
            send();
        }

        public void send() {
            long begin = System.currentTimeMillis();
            // The debug string is built only when logging is on, so params is not serialized
            // otherwise; reporting below happens either way.
            if (ContentLogger.isEnabled()) {
                String json = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params
                        .toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonFormatUtils.formatJson(json));
            }
            // Passes the builder's own params object to the shared tracker.
            EventLogger.report(eventName, params);
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1687685140821L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void sendToStatistics() {
            long begin = System.currentTimeMillis();
            if (ContentLogger.isEnabled()) {
                String json = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonFormatUtils.formatJson(json));
            }
            // Goes to StatisticsManager for the AdConfigManager context instead of the
            // SensorsDataTracker that send() uses.
            StatisticsManager.getInstance(AdConfigManager.getContext()).track(eventName, params);
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1687685140821L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
