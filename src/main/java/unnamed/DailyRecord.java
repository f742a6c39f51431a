/*
 * Saves the time of the last recordToday call in shared preferences and reports whether that time
 * falls on the current calendar day. Both methods use the context from AdConfigManager; when it is
 * null, recordToday does nothing and wasRecordedToday returns false.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;

public class DailyRecord {
    /**
     * The file name and key are shared by both methods, so a read finds what a write stored.
     */
    private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void recordToday() {
        long startTime = System.currentTimeMillis();

        if (com.telmeno.core.adcore.core.AdConfigManager.getContext() != null) {
            // Stores the full timestamp, not a date; the day comparison happens at read time.
            long now = Calendar.getInstance().getTimeInMillis();
            // apply updates the in-memory preferences at once and writes to disk later, so a
            // following wasRecordedToday in the same process already sees the new value.
            com.telmeno.core.adcore.core.AdConfigManager.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(dateKey, now).apply();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133588L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean wasRecordedToday() {
        long startTime = System.currentTimeMillis();

        if (com.telmeno.core.adcore.core.AdConfigManager.getContext() != null) {
            long recordTime = com.telmeno.core.adcore.core.AdConfigManager.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(dateKey, 0L);
            // Zero is the default for a missing key and means nothing was ever recorded.
            if (recordTime == 0) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1687685133588L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTimeInMillis(recordTime);
            Calendar current = Calendar.getInstance();
            // Year and day of year must both match, so day 45 of one year against day 45 of the
            // next gives false. Both calendars use the default time zone.
            boolean result = current.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                    && current.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR);

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1687685133588L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133588L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
