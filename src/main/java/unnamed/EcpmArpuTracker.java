/*
 * Keeps a running daily total of ad eCPM values and turns it into an ARPU figure, persisted in an
 * MMKV store so the totals survive restarts. A caller gets the single instance from getInstance
 * and passes each shown ad's loader to track. The loader's eCPM becomes a BigDecimal and goes to
 * accumulate, which works under a write lock: it resets the totals on a new calendar day, adds the
 * value, recomputes ARPU and writes the whole state back as JSON. The callback receives the new
 * ARPU as a string only when the value changed and the first-day check passes. Day checks compare
 * formatted date strings.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 按天累计广告 ecpm 并计算 ARPU 的跟踪器
 */
public class EcpmArpuTracker implements AdTracker {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only accumulate takes this lock, holding the write side across the whole read, update and
     * persist sequence so concurrent calls cannot interleave and lose an increment.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Turns millisecond timestamps into the day strings kept in cacheDay and under DATE_KEY; equal
     * strings are the only test for the same day, using the default locale and time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(
            new byte[]{}, new byte[]{}),
            Locale.getDefault());

    private final MMKV store;
    // 当前广告展示总次数
    private int showCount = 0;
    // 累计展示 ecpm
    private BigDecimal accumulativeEcpm;
    /**
     * Last ARPU computed from accumulativeEcpm; the next computed value is compared against it to
     * decide whether the callback fires.
     */
    private BigDecimal accumulativeArpu;
    // 计数时，对应的本地日历中的日期
    private String cacheDay;

    /**
     * Restores the state saved by accumulate when a JSON entry is found, otherwise the counters
     * start at zero. The decimals are saved as strings, so each BigDecimal is rebuilt with its
     * exact digits and scale.
     */
    private EcpmArpuTracker() {
        this.store = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String jsonStr = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(jsonStr)) {
            CacheEntry entry = JSON.parseObject(jsonStr, CacheEntry.class);
            if (entry != null) {
                showCount = entry.showCount;
                accumulativeEcpm = new BigDecimal(entry.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(entry.accumulativeArpu);
                cacheDay = entry.cacheDay;
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * A null loader is ignored and the callback is not called. Otherwise the loader's position id
     * and eCPM are recorded synchronously, so the totals and any callback are updated before this
     * returns.
     */
    @Override
    public void track(AdLoader loader, TrackCallback callback) {
        long l = System.currentTimeMillis();

        if (loader == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1687685133560L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        recordWithEcpm(loader.getPositionId(), loader.getEcpm(), callback);
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1687685133560L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Without a loader nothing is recorded and the callback is never invoked.
     */
    @Override
    public void track(TrackCallback callback) {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133560L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixed id 10 for this tracker.
     */
    @Override
    public int getTrackerId() {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133560L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    /**
     * notifyDecimal invokes the lambda on the calling thread, so accumulate has finished before
     * this method returns.
     */
    private void recordWithEcpm(String positionId, double ecpm, TrackCallback callback) {
        long l = System.currentTimeMillis();

        EcpmArpuTracker tracker = this;
        notifyDecimal(ecpm, ecpmDecimal -> {

            tracker.accumulate(positionId, callback, ecpmDecimal);
        });
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133560L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void accumulate(String positionId, TrackCallback callback, BigDecimal ecpm) {
        long l = System.currentTimeMillis();

        lock.writeLock().lock();
        try {
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // When the saved day differs from today, or no day is saved yet, the day's totals
            // restart from zero before this ad is counted.
            if (!isSameDay(cacheDay)) {
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + accumulativeEcpm.toString());
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + accumulativeArpu.toString());
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + accumulativeEcpm.toString());
            // ARPU is total eCPM times 100 divided by 1000, kept to three decimals and rounded
            // away from zero; a total of 12.345 gives 1234.5 / 1000 = 1.2345, which becomes 1.235.
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // The callback is considered only when isFirstToday holds, and then only if the value
            // differs numerically. compareTo ignores scale, so 5.5 and 5.500 count as unchanged.
            // The callback runs while the write lock is held.
            if (isFirstToday()) {
                LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (arpu.compareTo(accumulativeArpu) != 0) {
                    LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onResult(arpu.toString());
                    }
                }
            } else {
                LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtils2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The new ARPU, today's date and the totals are stored and persisted whether or not
            // the callback fired, so the next comparison starts from this value.
            accumulativeArpu = arpu;
            cacheDay = dateFormat.format(System.currentTimeMillis());
            String json = CacheEntry.toJson(showCount, accumulativeEcpm.toString(),
                    accumulativeArpu.toString(), cacheDay);
            store.putString(STATE_KEY, json);
        } finally {
            lock.writeLock().unlock();
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1687685133560L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 becomes exactly 0.1
     * rather than its binary expansion. The callback runs synchronously, and a null callback
     * throws NullPointerException.
     */
    public void notifyDecimal(double ecpm, ResultCallback callback) {
        long l = System.currentTimeMillis();

        callback.result(BigDecimal.valueOf(ecpm));
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133560L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the last ARPU computed or restored, or zero if there is none; a change of day alone
     * does not reset it until the next accumulate.
     */
    public BigDecimal getArpu() {
        long l = System.currentTimeMillis();

        BigDecimal bigDecimal = accumulativeArpu;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133560L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }

    /**
     * True when DATE_KEY is absent, in which case today's date is also stored there, or when it
     * holds today's date. The key is written only when absent, so on later days the stored date no
     * longer matches and this returns false.
     */
    private boolean isFirstToday() {
        long l = System.currentTimeMillis();

        String oldDateStr = store.getString(DATE_KEY, null);
        if (TextUtils.isEmpty(oldDateStr)) {
            // 尚未记录日期时，写入今天的日期
            store.putString(DATE_KEY, dateFormat.format(System.currentTimeMillis()));
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1687685133560L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean is = oldDateStr.equals(dateFormat.format(System.currentTimeMillis()));
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133560L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return is;
    }

    /**
     * A null or empty day counts as a different day, which forces a reset on the first record
     * after a fresh store.
     */
    private boolean isSameDay(String day) {
        long l = System.currentTimeMillis();

        if (TextUtils.isEmpty(day)) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1687685133560L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean is = day.equals(dateFormat.format(System.currentTimeMillis()));
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133560L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return is;
    }

    /**
     * The instance is built the first time InstanceHolder is initialised, and class initialisation
     * ensures a single construction even across threads.
     */
    public static EcpmArpuTracker getInstance() {
        long l = System.currentTimeMillis();

        EcpmArpuTracker tracker = InstanceHolder.getInstance();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1687685133560L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracker;
    }

    public interface ResultCallback {
        void result(BigDecimal ecpm);
    }

    private static class InstanceHolder {
        private static final EcpmArpuTracker INSTANCE = new EcpmArpuTracker();

        static EcpmArpuTracker getInstance() {
            long l = System.currentTimeMillis();

            EcpmArpuTracker tracker = INSTANCE;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1687685133559L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tracker;
        }
    }

    /**
     * JSON shape of the persisted state. The JSONField names fix the stored keys, so renaming the
     * Java fields keeps saved data readable, but changing an annotation name would leave older
     * saved values unmatched.
     */
    private static class CacheEntry {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDay;

        /**
         * Builds a fresh entry from the given values and serialises it; the decimals arrive
         * already as strings from BigDecimal.toString.
         */
        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDay) {
            long l = System.currentTimeMillis();

            CacheEntry entry = new CacheEntry();
            entry.showCount = showCount;
            entry.accumulativeEcpm = accumulativeEcpm;
            entry.accumulativeArpu = accumulativeArpu;
            entry.cacheDay = cacheDay;
            String json = JSON.toJSONString(entry);
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1687685133559L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }

}
