/*
 * Decides whether a daily check passes, using two counters and a date kept in a CacheStore plus a
 * JSON list of records, one of which is chosen by the last character of the resolved host.
 * checkDailyQuota reads the stored values, takes firstDay and firstTime from the matching record,
 * can advance the counters by the days elapsed since the stored date, and then hands everything to
 * isAllowed. isAllowed turns the day/time pair into a condition on the two counters. A missing
 * stored value, an unparsed list, an empty host, no matching record, a date result of -1 or any
 * exception gives false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

public class VipGiftChecker {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * With increment true, one use is counted for the current day before the check, so repeated
     * calls within a day raise useDayCount each time. With false, the stored counters are checked
     * unchanged.
     */
    public static boolean checkDailyQuota(boolean increment) {
        CacheStore cacheStore = CacheStore.of(ContextHolder.getContext());
        int freeDayCount = cacheStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int useDayCount = cacheStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String lastDate = cacheStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String letterRecordsJson = cacheStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + freeDayCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + useDayCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastDate);

        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + letterRecordsJson);

        // The defaults -1 and "" mark absent keys, so this returns false until all four values
        // have been stored.
        if (TextUtils.isEmpty(lastDate) || freeDayCount == -1 || useDayCount == -1 || TextUtils.isEmpty(letterRecordsJson)) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            // A malformed JSON string makes parseArray throw. The catch below then turns that into
            // false.
            List<LetterRecord> list = JSON.parseArray(letterRecordsJson, LetterRecord.class);
            if (list == null) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            String host = HostResolver.getHost(ContextHolder.getContext());
            // Besides rejecting a missing host, this keeps the substring below from running on an
            // empty string.
            if (TextUtils.isEmpty(host)) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // the last character of the host selects the matching record
            host = host.substring(host.length() - 1);

            Integer day = null;
            Integer time = null;
            // The first record whose lastLetter equals the one-character host suffix wins. Later
            // records with the same letter are ignored.
            for (LetterRecord letterRecord : list) {
                if (host.equals(letterRecord.lastLetter)) {
                    day = letterRecord.firstDay;
                    time = letterRecord.firstTime;
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + letterRecord.lastLetter
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + day
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
                    break;
                }
            }

            // Both stay null when no record matched, so there is nothing to evaluate.
            if (day == null || time == null) {
                return false;
            }

            Date today = new Date();
            String currentDate = DateUtils.formatDate(today);
            // The gap is computed from today's formatted date and the stored lastDate. A result of
            // -1 is treated as a failure just below.
            int addDays = DateUtils.daysBetween(currentDate, lastDate);
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDate
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastDate
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + addDays);

            if (addDays == -1) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

             if (increment) {
                 // The expected freeDayCount is the elapsed days plus one. For example, addDays 2
                 // gives 3. If the stored value is already 3, this is another call in the same
                 // span and useDayCount goes from, say, 2 to 3. Otherwise 3 is stored and
                 // useDayCount restarts at 1.
                 int scopeFreeDayCount = addDays + 1;
                 if (freeDayCount == scopeFreeDayCount) {
                     useDayCount ++;
                 } else {
                     cacheStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                             scopeFreeDayCount);
                     // The local copies are updated as well, so isAllowed sees the new values and
                     // not the ones read at the top.
                     freeDayCount = scopeFreeDayCount;
                     useDayCount = 1;
                 }
                 cacheStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                         useDayCount);
                 cacheStore.apply();
                 LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                         StringDecoder.decode(new byte[]{}, new byte[]{}) + useDayCount
                         + StringDecoder.decode(new byte[]{}, new byte[]{}) + freeDayCount);
            }

            // The day and time are auto-unboxed here. They are known to be non-null because of the
            // check above.
            boolean result = isAllowed(day, time, freeDayCount, useDayCount);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + result);

            return result;
        } catch (Exception e) {
            // Any failure, including a JSON parse error or a date error, is logged and then falls
            // through to return false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * day sets the condition on freeDayCount: 0 needs more than 1, 1 needs exactly 1, 2 accepts
     * any value. time sets the condition on useDayCount in the same way. Both must hold. For
     * example, day 1 and time 0 with freeDayCount 1 and useDayCount 3 gives true, while
     * useDayCount 1 gives false.
     */
    public static boolean isAllowed(
             int day,
             int time,
             int freeDayCount,
             int useDayCount) {
         if (day == 0 && time == 0) {
             LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
             if (freeDayCount > 1 && useDayCount > 1) {
                 return true;
             }
         } else if (day == 0 && time == 1) {
             LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
             if (freeDayCount > 1 && useDayCount == 1) {
                 return true;
             }
         } else if (day == 0 && time == 2) {
             LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
             if (freeDayCount > 1) {
                 return true;
             }
         } else if (day == 1 && time == 0) {
             LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
             if (freeDayCount == 1 && useDayCount > 1) {
                 return true;
             }
         } else if (day == 1 && time == 1) {
             LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
             if (freeDayCount == 1 && useDayCount == 1) {
                 return true;
             }
         } else if (day == 1 && time == 2) {
             LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
             if (freeDayCount == 1) {
                 return true;
             }
         } else if (day == 2 && time == 0) {
             LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
             if (useDayCount > 1) {
                 return true;
             }
         } else if (day == 2 && time == 1) {
             LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
             if (useDayCount == 1) {
                 return true;
             }
         } else if (day == 2 && time == 2) {
             LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
             // Both values are 2, so neither counter is checked and the result is always true.
             return true;
         }

         // Reached when the pair falls outside 0–2 or when the selected counter condition does not
         // hold.
         return false;
     }
}
