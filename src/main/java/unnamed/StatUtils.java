/*
 * Static helpers for the stat pipeline: building one upload payload from cached Stat records,
 * reading event names out of a server response, creating Stat records, and creating Handlers, each
 * bound to a newly started HandlerThread. createStat stamps each record with an id and a cache
 * time. buildUploadPayload later reads those fields to compute each stat's age at upload.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.IdUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    /**
     * Each Stat becomes one object holding its event name, its session id, its parsed content
     * extended with the id from IdUtils and both session ids, and its age in milliseconds; all of
     * these objects go into one array under a single payload key.
     */
    public static JSONObject buildUploadPayload(List<Stat> list, long sessionId) {
        long startMillis = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        JSONArray stats = new JSONArray();
        try {
            // Read once so that every stat in the batch is aged against the same instant.
            long uploadTime = TimeUtils.currentTimeMillis();
            String udid = IdUtils.getId();
            for (Stat stat : list) {
                JSONObject bean = new JSONObject();
                bean.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                bean.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject content;
                // Stats created from null content store an empty string, which becomes an empty
                // object here rather than a parse error.
                if (TextUtils.isEmpty(stat.content)) {
                    content = new JSONObject();
                } else {
                    content = new JSONObject(stat.content);
                }
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), udid);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                bean.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                // Age at upload; for example, a stat cached at 1000 and uploaded at 4000 gets
                // 3000.
                bean.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uploadTime - stat.statCacheTime);
                stats.put(bean);
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stats);
        } catch (JSONException e) {
            log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // An empty list still yields a payload with an empty array, because the put happens after
        // the loop.
        if (payload.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1687685134014L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return payload;
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static List<String> parseEventList(JSONObject statStreamResult) {
        long startMillis = System.currentTimeMillis();
        // Returns null, never an empty list, both for a null result and for a missing or empty
        // array.
        if (statStreamResult == null) {
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1687685134014L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray dataArray = statStreamResult.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (dataArray == null || dataArray.length() == 0) {
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1687685134014L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<String> events = new ArrayList<>(dataArray.length());
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject eventObj = dataArray.optJSONObject(i);
            // optString yields an empty string when an element lacks the key, so the list keeps
            // one entry per array element.
            events.add(eventObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return events;
    }

    public static Handler createHandler(String name) {
        long startMillis = System.currentTimeMillis();
        Handler handler = createHandler(name, null);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Handler createHandler(String name, Handler.Callback callback) {
        long startMillis = System.currentTimeMillis();
        // Every call starts a new thread; getLooper waits until that thread has prepared its
        // looper, so the Handler is usable on return.
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static void log(String message) {
        long startMillis = System.currentTimeMillis();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Stat createStat(String eventName, JSONObject content) {
        long startMillis = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = IdUtils.getId();
        stat.eventName = eventName;
        // Null content is stored as an empty string, which buildUploadPayload turns back into an
        // empty object.
        stat.content = (content == null) ? "" : content.toString();
        // This cache time is the base for the age computed at upload.
        stat.statCacheTime = TimeUtils.currentTimeMillis();
        // New records start out neither enabled for upload nor uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }
}
