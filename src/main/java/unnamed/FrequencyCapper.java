/*
 * Caps repeat shows of listed ad units. configure sets a percentage and a list of ids; recordShown
 * adds or removes an id in a set of ids shown today; checkShow returns 5 for an id already in that
 * set, with that percentage as the chance. Both methods act only after a non-empty list was
 * configured and only for one fixed decoded event type; otherwise they change nothing, and
 * checkShow returns 0. The set is cleared lazily by whichever method first runs on a new day of
 * the month. So configure must run first, and recordShown must report a show before checkShow can
 * limit that id.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * @Description: 广告频控类
 */
public class FrequencyCapper implements AdEventCallback {

    /**
     * Kept by reference from configure, so later changes to the caller's list change which ids
     * checkShow limits.
     */
    private List<String> cappedIds;
    /**
     * A percentage compared with nextInt(100): a value of 0 or below never limits, and 100 or
     * above always limits an id that was already shown.
     */
    private int frequencyPercent;
    /**
     * Ids reported as shown today. configure does not clear this set; only the day change in
     * resetDailyIfNeeded or a non-matching recordShown report removes entries.
     */
    private Set<String> shownIds = new HashSet<>();
    /**
     * True only after configure got a non-null, non-empty list. While it is false, checkShow
     * returns 0 and recordShown changes nothing.
     */
    private boolean enabled = false;
    /**
     * -1 means no day has been seen yet, so the first reset check only records today and clears
     * nothing.
     */
    private int lastDay = -1;

    // recordShown 中判定为已展示所需的消息与动作码
    private final String expectedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final int targetCode = 20001;

    public void configure(int frequency, List<String> ids) {
        long startTime = System.currentTimeMillis();
        this.frequencyPercent = frequency;
        this.cappedIds = ids;
        this.enabled = ids != null && ids.size() > 0;
        // debugIds feeds only the log line; for a null list a fixed decoded text is logged instead
        // of calling toString on null.
        String debugIds = ids != null ? ids.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        TrackerHub.getInstance().writeLog(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + frequency + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + debugIds +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // This is the same timing guard repeated before every return in this class: two clock
        // reads are subtracted and compared against a fixed threshold, and something is printed
        // only above it.
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133420L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int checkShow(String source, String eventType, String unitId, boolean isVip, boolean isTestMode) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long _elapsed = System.currentTimeMillis() - startTime;
            if (_elapsed > 1687685133420L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // 仅处理指定的事件类型
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)) {
            long _elapsed = System.currentTimeMillis() - startTime;
            if (_elapsed > 1687685133420L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // 任一标志为真时不受频控限制
        if (isVip || isTestMode) {
            long _elapsed = System.currentTimeMillis() - startTime;
            if (_elapsed > 1687685133420L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // 不在频控名单内，不受限制
        if (TextUtils.isEmpty(unitId) || cappedIds == null || !cappedIds.contains(unitId)) {
            long _elapsed = System.currentTimeMillis() - startTime;
            if (_elapsed > 1687685133420L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // The reset runs before shownIds is read, so an id shown on an earlier day does not count.
        resetDailyIfNeeded();

        String normalizedKey = normalizeId(unitId);
        if (shownIds.contains(normalizedKey)) {
            // Example: with frequencyPercent 30, rand values 0 to 29 (30 of 100) limit the show,
            // and 30 to 99 let it through.
            int rand = new Random().nextInt(100);
            if (rand < frequencyPercent) {
                // 触发频率限制
                TrackerHub.getInstance().writeLog(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                );
                long _elapsed = System.currentTimeMillis() - startTime;
                if (_elapsed > 1687685133420L) {
                    System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // 5 is the only non-zero result of this method.
                return 5;
            } else {
                // Not limited this time, but the id stays in shownIds, so the next check for it
                // draws again.
                TrackerHub.getInstance().writeLog(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                );
            }
        }

        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133420L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached for a listed id not yet shown today, or when the draw let the show through.
        return 0;
    }

    /**
     * Does nothing beyond the timing guard; none of its arguments are read.
     */
    @Override
    public void onAdEvent(String appID, String type, String mSawIds) {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133420L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordShown(String source, String adId, String eventType, int actionCode, String msg) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long _elapsed = System.currentTimeMillis() - startTime;
            if (_elapsed > 1687685133420L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)) {
            long _elapsed = System.currentTimeMillis() - startTime;
            if (_elapsed > 1687685133420L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The reset runs before adding, so the first report on a new day goes into a freshly
        // cleared set.
        resetDailyIfNeeded();

        // Only this exact code together with this message counts as a show. Any other report for
        // the same event type removes the id, so checkShow stops limiting it until it is reported
        // shown again.
        if (actionCode == targetCode && expectedKey.equals(msg)) {
            String normalized = normalizeId(adId);
            // add returns false for an id already present, so the log line is written only when
            // the id is first added.
            if (shownIds.add(normalized)) {
                TrackerHub.getInstance().writeLog(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + "   " + source
                );
            }
        } else {
            String normalized = normalizeId(adId);
            // Removing an id that is not present changes nothing and writes no log.
            if (shownIds.remove(normalized)) {
                TrackerHub.getInstance().writeLog(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + "   " + source + 
                        actionCode + "  " + msg
                );
            }
        }
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133420L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 每天第一次调用时清空 shownIds
    private void resetDailyIfNeeded() {
        long startTime = System.currentTimeMillis();
        // Only the day of the month is compared, so a call on the same day number exactly a month
        // after the previous call does not clear the set.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownIds.clear();
            lastDay = today;
        }
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133420L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 直接返回原 id
    private String normalizeId(String rawId) {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133420L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Since the id comes back unchanged, checks match only exactly equal strings; a null adId
        // from recordShown is stored as a null entry in the HashSet.
        return rawId;
    }
}
