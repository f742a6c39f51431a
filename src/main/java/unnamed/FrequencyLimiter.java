/*
 * Caps how many ads pass within a rolling window by counting both pending keys and confirmed
 * timestamps. onAdEvent adds an adId-plus-targetDate key to the pending set when the event code
 * matches a fixed decoded string, recordShown moves a pending key into the timestamp deque, and
 * checkShow evicts old timestamps before comparing pending plus confirmed against maxLookback.
 * configure must run with two positive values before any of this happens, since every entry point
 * returns early while tracking is disabled. The pending set and the deque are plain collections
 * with no locking.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

// Limits ad show frequency within a rolling time window.
public class FrequencyLimiter implements AdEventCallback {
    // Length in seconds of the rolling window
    private int intervalSec = 0;
    // Maximum number of pending and confirmed events allowed within the window
    private int maxLookback = 0;
    // Keys of ads awaiting confirmation
    private Set processing = new HashSet<>();
    // SystemClock.elapsedRealtime() timestamps of confirmed events
    private LinkedList<Long> deque = new LinkedList<>();
    /**
     * True only when both intervalSec and maxLookback are positive; each callback method returns
     * early while it is false, with checkShow returning 0.
     */
    private boolean enabled = false;

    // Sets the window interval and max count, and enables/disables tracking.
    public void configure(int intervalSec, int maxLookback) {
        long start = System.currentTimeMillis();
        this.intervalSec = intervalSec;
        this.maxLookback = maxLookback;
        // A zero or negative value for either setting turns tracking off, but keys already pending
        // and timestamps already recorded are kept and count again if tracking is re-enabled.
        this.enabled = intervalSec > 0 && maxLookback > 0;
        TrackerHub hub = TrackerHub.getInstance();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(intervalSec)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(maxLookback)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The log line ends with one of two decoded markers, depending on whether tracking ended
        // up enabled.
        String state = this.enabled
                ? StringDecoder.decode(new byte[]{-36, -113, -72, -46, -88, -97}, new byte[]{})
                : StringDecoder.decode(new byte[]{-36, -74, -117, -34, -81, -99}, new byte[]{});
        hub.writeLog(tag, builder.append(state).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133420L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Blocks show if frequency limit exceeded.
    @Override
    public int checkShow(String adId, String targetDate, String eventCode, boolean adTypeBlocked, boolean skipFrequencyCheck) {
        long start = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1687685133420L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        // Only requests whose targetDate equals a fixed decoded string are counted; any other
        // value passes with 0.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(targetDate)) {
            long elapsed2 = System.currentTimeMillis() - start;
            if (elapsed2 > 1687685133420L)
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        // A blocked ad type passes here with 0, so the hub moves on to the next callback.
        if (adTypeBlocked) {
            long elapsed3 = System.currentTimeMillis() - start;
            if (elapsed3 > 1687685133420L)
                System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        // Expired timestamps must be dropped first, otherwise shows older than the window would
        // still count toward the limit.
        evictExpired();
        // Pending keys count alongside confirmed shows, so ads that have started but are not yet
        // confirmed still take up room under the cap.
        int i = this.deque.size() + this.processing.size();
        StringBuffer append = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        append.append(adId);
        append.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        append.append(this.deque.size());
        append.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        append.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        append.append(this.processing.size());
        append.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example: with maxLookback 3, two timestamps inside the window and one pending key give
        // 3, which reaches the cap, so the method returns 6; with one pending key fewer the total
        // is 2 and it returns 0.
        if (i >= this.maxLookback) {
            StringBuffer append2 = append.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            TrackerHub.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), append2.toString());
            long elapsed4 = System.currentTimeMillis() - start;
            if (elapsed4 > 1687685133420L)
                System.out.println(elapsed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 6;
        }
        TrackerHub.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), append.toString());
        long elapsed5 = System.currentTimeMillis() - start;
        if (elapsed5 > 1687685133420L)
            System.out.println(elapsed5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    // Tracks an ad as pending when the matching event fires.
    @Override
    public void onAdEvent(String adId, String targetDate, String eventCode) {
        long start = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1687685133420L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Only the event code equal to a fixed decoded string creates a pending key; because
        // processing is a set, repeating the event for the same adId and date adds it once.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventCode)) {
            this.processing.add(buildKey(adId, targetDate));
            long elapsed2 = System.currentTimeMillis() - start;
            if (elapsed2 > 1687685133420L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        long elapsed3 = System.currentTimeMillis() - start;
        if (elapsed3 > 1687685133420L)
            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Confirms a pending ad and records the timestamp.
    @Override
    public void recordShown(String adId, String targetDate, String eventCode, int threshold, String reason) {
        long start = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1687685133420L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Events with any other code are ignored, so only that one code can confirm a show.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventCode)) {
            long elapsed2 = System.currentTimeMillis() - start;
            if (elapsed2 > 1687685133420L)
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A timestamp is recorded only when the key was pending, so a recordShown with no earlier
        // matching onAdEvent, or a repeated one, adds nothing.
        if (this.processing.remove(buildKey(adId, targetDate))) {
            // elapsedRealtime is monotonic and entries are appended in call order, so the deque
            // stays oldest-first, which evictExpired relies on.
            this.deque.offer(SystemClock.elapsedRealtime());
        }
        long elapsed3 = System.currentTimeMillis() - start;
        if (elapsed3 > 1687685133420L)
            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Removes timestamps older than the configured interval.
    private void evictExpired() {
        long start = System.currentTimeMillis();
        while (true) {
            Long l = this.deque.peekFirst();
            // Stops at the first timestamp younger than the window; since the deque is
            // oldest-first, every entry behind it is younger too. Example: with intervalSec 60, an
            // entry 61000 ms old is removed, while one 59000 ms old ends the loop.
            if (l == null || SystemClock.elapsedRealtime() - l < this.intervalSec * 1000) {
                break;
            }
            this.deque.poll();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133420L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Constructs the composite key for an ad instance.
    private String buildKey(String adId, String targetDate) {
        long start = System.currentTimeMillis();
        // Pending keys join adId and targetDate around a decoded separator, so the same adId under
        // a different targetDate is tracked as a separate entry.
        String str = adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetDate;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133420L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }
}
