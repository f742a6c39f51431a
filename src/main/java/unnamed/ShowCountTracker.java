/*
 * Counts ad display sessions on refresh events, stores the count as an int in MMKV, and reports
 * each new count as a string through the callback. The loaded-ad overload does nothing, and
 * counting stops once the user's attribution time is more than 24 hours old, the same window
 * RevenueTracker uses.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 统计广告展示场次，并保存到 MMKV
 */
public class ShowCountTracker implements AdTracker {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    /**
     * 全局统计当前期间广告展示次数
     */
    private int showCount = 0;

    /**
     * Restores the stored count, falling back to 0 when no value was saved yet.
     */
    public ShowCountTracker() {
        store = MmkvFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 默认使用 0
        showCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Loaded-ad events do not change the session count.
     */
    @Override
    public void track(AdLoader loader, TrackCallback trackCallback) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1687685133563L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The 24-hour check returns before the lock is taken, so sessions outside the window are
     * neither counted nor saved; with no user service the check is skipped and the session is
     * counted.
     */
    @Override
    public void track(TrackCallback trackCallback) {
        long entryTime = System.currentTimeMillis();
        IUserService userService = ServiceManager.get(IUserService.class);
        if (userService != null) {
            long userAttrTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - userAttrTime > 24 * 60 * 60 * 1000) {
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - entryTime;
                if (duration > 1687685133563L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Increment, report and save happen under one write lock. Example: a stored 4 becomes 5,
        // "5" is reported, then 5 is written. trackCallback is not null-checked; AdTrackerManager
        // always passes one.
        lock.writeLock().lock();
        try {
            showCount++;
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            trackCallback.onResult(String.valueOf(showCount));
            store.encode(storeKey, showCount);
        } finally {
            lock.writeLock().unlock();
            long operationDuration = System.currentTimeMillis() - entryTime;
            if (operationDuration > 1687685133563L) {
                System.out.println(operationDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * AdTrackerManager passes this id along with every reported count to DeviceActivator.
     */
    @Override
    public int getTrackerId() {
        long beginTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1687685133563L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdTypes.ID_SHOW_COUNT_TRACKER;
    }
}
