/*
 * Keeps a running count of ads and a running eCPM sum, derives an ARPU figure from that sum, and
 * stores all three as JSON in MMKV so the totals survive restarts. Each loaded ad's eCPM goes
 * through EcpmArpuTracker.notifyDecimal, whose callback applies the update under a write lock and
 * saves it. The new ARPU is reported only while the user's attribution time is within 24 hours, a
 * user service is available, and the value differs from the stored one. The refresh overload
 * changes nothing, so this tracker reports only for loaded ads.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 统计广告的场次、累计ECPM、累计ARPU 等数据，并持久化到 MMKV
 */
public class RevenueTracker implements AdTracker {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards showCount, accumulatedEcpm and accumulatedArpu, which callbacks from concurrent
     * executor tasks may update at the same time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;

    /**
     * Incremented once per counted ad and persisted, but never reported through the callback.
     */
    private int showCount = 0;
    private BigDecimal accumulatedEcpm;
    private BigDecimal accumulatedArpu;

    /**
     * Restores the saved totals; the sums are kept as decimal strings in JSON and parsed back into
     * BigDecimal, so they keep the exact digits that were written.
     */
    public RevenueTracker() {
        MMKV pn = MmkvFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.store = pn;
        String oldState = pn.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(oldState)) {
            RevenueState rs = JSON.parseObject(oldState, RevenueState.class);
            if (rs != null) {
                showCount = rs.showCount;
                accumulatedEcpm = new BigDecimal(rs.ecpm);
                accumulatedArpu = new BigDecimal(rs.arpu);
            }
        }
        // Covers the first run, an empty stored value, or a parse that returns null, so the totals
        // always start from a non-null zero.
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    @Override
    public void track(AdLoader loader, TrackCallback trackCallback) {
        long entryTime = System.currentTimeMillis();
        // The loader is dereferenced without a null check; AdTrackerManager filters out null
        // loaders before calling this.
        trackEcpm(loader.getPositionId(), loader.getEcpm(), trackCallback);
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > 1687685133562L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Refresh events leave the totals and the callback untouched.
     */
    @Override
    public void track(TrackCallback trackCallback) {
        long startTimestamp = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTimestamp;
        if (duration > 1687685133562L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 24 * 60 * 60 * 1000 is 86,400,000 ms, which still fits in int. Example: an attribution time
     * 25 hours ago gives 90,000,000 > 86,400,000, so the method returns before notifyDecimal and
     * the ad is neither counted nor saved. With no user service the check is skipped and the ad is
     * counted.
     */
    private void trackEcpm(String positionId, double ecpm, TrackCallback trackCallback) {
        long startTime = System.currentTimeMillis();
        // 如果超过一天，则跳过
        IUserService userService = ServiceManager.get(IUserService.class);
        if (userService != null) {
            long userAttrTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - userAttrTime > 24 * 60 * 60 * 1000) {
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1687685133562L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // The callback parameter ecpm shadows the double argument, so the totals are built from
        // the BigDecimal value EcpmArpuTracker supplies.
        EcpmArpuTracker.getInstance().notifyDecimal(ecpm, new EcpmArpuTracker.ResultCallback() {
            @Override
            public void result(BigDecimal ecpm) {
                long computationStartTime = System.currentTimeMillis();
                // Holding the write lock across read, update and persist keeps concurrent
                // callbacks from interleaving and losing an increment; finally releases it even if
                // encoding throws.
                lock.writeLock().lock();
                try {
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedArpu.toString());
                    showCount = showCount + 1;
                    accumulatedEcpm = accumulatedEcpm.add(ecpm);
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
                    // Equals the eCPM sum divided by 10, kept to 3 decimals with RoundingMode.UP
                    // (away from zero). Example: a sum of 12.34567 gives 1234.567 / 1000 =
                    // 1.234567, rounded to 1.235.
                    BigDecimal newArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100L))
                            .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());
                    // The 24-hour window is checked again because the callback may run later than
                    // the first check; outside the window the value is not reported, but the
                    // totals are still updated and saved below.
                    if (userService != null) {
                        long userAttrTime = userService.getUserAttributionTime();
                        if (System.currentTimeMillis() - userAttrTime > 24 * 60 * 60 * 1000) {
                            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // compareTo ignores scale, so an ARPU of 0.000 after an eCPM of 0
                            // equals the initial zero and is not reported.
                            boolean changed = newArpu.compareTo(accumulatedArpu) != 0;
                            if (changed) {
                                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (trackCallback != null) {
                                    trackCallback.onResult(newArpu.toString());
                                }
                            }
                        }
                    }
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The stored ARPU moves to the new value whether or not it was reported, so
                    // the next comparison is against the latest figure.
                    accumulatedArpu = newArpu;
                    // Every counted ad rewrites the whole state under one key, which the
                    // constructor reads back on the next start.
                    String stateString = RevenueState.toJson(showCount, accumulatedEcpm.toString(), accumulatedArpu.toString());
                    store.encode(storageKey, stateString);
                } finally {
                    lock.writeLock().unlock();
                    long duration = System.currentTimeMillis() - computationStartTime;
                    if (duration > 1687685133562L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1687685133562L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * AdTrackerManager tags every value reported by this tracker with this id before passing it to
     * DeviceActivator.
     */
    @Override
    public int getTrackerId() {
        long beginTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1687685133562L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdTypes.ID_REVENUE_TRACKER;
    }

    /**
     * Mirrors the stored JSON: the JSONField names are the keys written by toJson and parsed by
     * the constructor, so renaming them would stop previously saved state from loading.
     */
    private static class RevenueState {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String ecpm;
        @JSONField(name = "accumulativeARPU")
        public String arpu;

        public static String toJson(int showCount, String ecpm, String arpu) {
            long initiation = System.currentTimeMillis();
            RevenueState rs = new RevenueState();
            rs.showCount = showCount;
            rs.ecpm = ecpm;
            rs.arpu = arpu;
            String result = JSON.toJSONString(rs);
            long duration = System.currentTimeMillis() - initiation;
            if (duration > 1687685133561L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
