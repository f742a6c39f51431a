package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

// Static entry points that forward ad events to the TrackerHub.
public class EventTracker {

    // Configures the frequency rules of all registered callbacks.
    public static void configureFrequencyCaps(int windowSeconds, int maxCount, int percent, List<String> dates) {
        long start = System.currentTimeMillis();
        TrackerHub.getInstance().configureFrequencyCaps(windowSeconds, maxCount, percent, dates);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133419L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Checks whether an ad should be shown. Returns a non-zero reason code when it is blocked, 0 otherwise.
    public static int check(String adId, String targetDate, String eventCode, boolean adTypeBlocked, boolean skipFrequencyCheck) {
        long start = System.currentTimeMillis();
        int result = TrackerHub.getInstance().checkShow(adId, targetDate, eventCode, adTypeBlocked, skipFrequencyCheck);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133419L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    // Notifies all callbacks that an ad event has been triggered.
    public static void onAdEvent(String adId, String eventCode, String eventName) {
        long start = System.currentTimeMillis();
        TrackerHub.getInstance().onAdEvent(adId, eventCode, eventName);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133419L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Forwards a completed ad event with its details to all callbacks.
    public static void recordDetail(String adId, String eventCode, String threshold, int count, String reason) {
        long start = System.currentTimeMillis();
        TrackerHub.getInstance().recordShown(adId, eventCode, threshold, count, reason);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133419L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
