/*
 * Turns timestamps and durations into display text using format patterns decoded at runtime. A
 * timestamp falls into a bucket for under a minute, minutes, hours, or a full date pattern once a
 * day has passed. A duration is split into hours, minutes and seconds, each passed through
 * formatTwoDigits.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.syvetor.vipgift.StringDecoder;

public class TimeFormatUtils {
    public static final long MINUTE_MS = 60 * 1000L;
    public static final long HOUR_MS = 60 * MINUTE_MS;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; these longs mark the bucket edges in
     * formatRelativeTime.
     */
    public static final long DAY_MS = 24 * HOUR_MS;

    public static String formatRelativeTime(long timestamp) {
        long threshold = 1687685133242L, startTime = System.currentTimeMillis(); try{
                // A timestamp in the future gives a negative diff, which lands in the first
                // bucket, the same as a moment under a minute ago.
                long diff = System.currentTimeMillis() - timestamp;
                        if (diff < MINUTE_MS) {
                            return StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            );
                        } else if (diff < HOUR_MS) {
                            // Integer division truncates, so 150,000 ms gives 2 minutes and
                            // 3,599,999 ms gives 59.
                            int minutes = (int) (diff / 1000 / 60);
                            return String.format(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ), minutes);
                        } else if (diff < DAY_MS) {
                            // Also truncates: 7,199,999 ms gives 1 hour.
                            int hours = (int) (diff / 1000 / 60 / 60);
                            return String.format(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ), hours);
                        } else {
                            String pattern = StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            );
                            // SimpleDateFormat built this way uses the device's default locale and
                            // time zone; format accepts the long, boxed as a Long, as epoch
                            // milliseconds.
                            return new SimpleDateFormat(pattern).format(timestamp);
                }
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    /**
     * Values below 10, negatives included, go through the decoded pattern; anything from 10 up
     * uses Integer.toString, so 123 stays "123".
     */
    public static String formatTwoDigits(int value) {
        long threshold = 1687685133242L, startTime = System.currentTimeMillis(); try{
                if (value < 10) {
                        return String.format(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), value);
                    } else {
                            return Integer.toString(value);
                        }
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    public static String formatDuration(long duration) {
        long threshold = 1687685133242L, startTime = System.currentTimeMillis(); try{
                // Zero or negative durations return a fixed decoded string instead of a formatted
                // time.
                if (duration <= 0) {
                        return StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                    }

                        // Example: 3,725,000 ms gives 1 hour, then 125,000 ms left over gives 2
                        // minutes and 5,000 ms gives 5 seconds. Hours are not wrapped at 24, so
                        // 90,000,000 ms gives 25.
                        int hours = (int) (duration / (60 * 60 * 1000));
                        int minutes = (int) ((duration % (60 * 60 * 1000)) / (60 * 1000));
                        int seconds = (int) ((duration % (60 * 1000)) / 1000);

                        // Locale.CHINA is passed explicitly, so the result does not change with
                        // the device locale; the pattern receives three strings from
                        // formatTwoDigits, not numbers.
                        return String.format(Locale.CHINA, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                                formatTwoDigits(hours),
                                formatTwoDigits(minutes),
                                formatTwoDigits(seconds));
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }
}
