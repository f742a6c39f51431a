/*
 * Holds one shared list of ad callbacks and fans each configuration, show check and event out to
 * them in registration order. The constructor fills the list with a FrequencyLimiter followed by a
 * FrequencyCapper; configureFrequencyCaps hands interval and count to the first kind, and percent
 * and dates to the second. checkShow stops at the first callback that returns a positive code,
 * while onAdEvent and recordShown reach every callback. writeLog gives the callbacks a shared
 * place to send tagged log lines.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Singleton broadcast hub for ad event callbacks.
public class TrackerHub {
    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    private static volatile TrackerHub instance;
    // Registered callback handlers
    private ArrayList<AdEventCallback> callbacks = new ArrayList<>();

    // Returns the singleton instance.
    public static TrackerHub getInstance() {
        long start = System.currentTimeMillis();
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (TrackerHub.class) {
                if (instance == null) {
                    instance = new TrackerHub();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133419L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    public TrackerHub() {
        // Registration order sets the order of checks, so the limiter's code is returned ahead of
        // the capper's when both would block.
        this.callbacks.add(new FrequencyLimiter());
        this.callbacks.add(new FrequencyCapper());
    }

    // Configures all callbacks with the given parameters.
    public void configureFrequencyCaps(int intervalSec, int maxLookback, int percent, List<String> dates) {
        long start = System.currentTimeMillis();
        Iterator<AdEventCallback> iterator = this.callbacks.iterator();
        while (iterator.hasNext()) {
            AdEventCallback next = iterator.next();
            // Configuration is dispatched by concrete type; a callback of any other type receives
            // nothing here.
            if (next instanceof FrequencyLimiter) {
                ((FrequencyLimiter) next).configure(intervalSec, maxLookback);
            } else if (next instanceof FrequencyCapper) {
                ((FrequencyCapper) next).configure(percent, dates);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133419L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Returns the first non-zero result among the callbacks, or 0 if none block.
    public int checkShow(String adId, String targetDate, String eventCode, boolean adTypeBlocked, boolean skipFrequencyCheck) {
        long start = System.currentTimeMillis();
        Iterator<AdEventCallback> iterator = this.callbacks.iterator();
        while (iterator.hasNext()) {
            AdEventCallback next = iterator.next();
            int checkShow = next.checkShow(adId, targetDate, eventCode, adTypeBlocked, skipFrequencyCheck);
            // Only positive results block: a zero or negative code moves on to the next callback,
            // and once one blocks, later callbacks are not asked.
            if (checkShow > 0) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133419L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return checkShow;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133419L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    // Broadcast an ad event to all registered callback handlers
    public void onAdEvent(String adId, String eventCode, String eventName) {
        long start = System.currentTimeMillis();
        Iterator<AdEventCallback> iterator = this.callbacks.iterator();
        while (iterator.hasNext()) {
            // Every callback gets the same arguments in the same positions, and each one decides
            // for itself whether the event code applies to it.
            iterator.next().onAdEvent(adId, eventCode, eventName);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133419L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Relay a completed ad event to all registered handlers
    public void recordShown(String adId, String eventCode, String eventName, int eventValue, String description) {
        long start = System.currentTimeMillis();
        Iterator<AdEventCallback> iterator = this.callbacks.iterator();
        while (iterator.hasNext()) {
            // Unlike checkShow, this loop never stops early, so a confirmation reaches both the
            // limiter and the capper.
            iterator.next().recordShown(adId, eventCode, eventName, eventValue, description);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133419L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Writes a tagged log entry.
    public void writeLog(String tag, String message) {
        long start = System.currentTimeMillis();
        // The tag is prefixed with a fixed decoded string before it is passed to
        // LogUtils2.logInfo.
        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133419L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
