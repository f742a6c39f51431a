/*
 * Turns a list of cached Stat records into one JSON payload and hands it to a StatSink.
 * StatUtils.buildUploadPayload builds the payload from the list and a start time captured once at
 * construction. Nothing is sent when the list is null or empty, or when no payload can be built.
 */
package unnamed;

import android.os.SystemClock;

import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatchUploader {

    private final long startTimeMillis;
    private final StatSink sender;

    StatBatchUploader(StatSink sender) {
        this.sender = sender;
        // elapsedRealtime is a monotonic clock counted from boot, so wall-clock changes do not
        // affect this value. It is read once and reused for every batch this uploader sends.
        startTimeMillis = SystemClock.elapsedRealtime();
    }

    void uploadStats(List<Stat> statList) {
        long currentTimeMillis = System.currentTimeMillis();
        if (statList == null || statList.isEmpty()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1687685134015L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject params = StatUtils.buildUploadPayload(statList, startTimeMillis);
        // A null payload ends the call without contacting the sink.
        if (params == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1687685134015L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        sender.send(params);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
