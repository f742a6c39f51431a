/*
 * Counts ad requests for position types 4 and 6, and keeps the running total in MMKV so it
 * survives restarts. The instance initializer opens the store and loads the saved count,
 * defaulting to 0. Each matching track call then increments the count, logs it, passes it to the
 * callback as a string and writes it back, all under one write lock. The callback-only overload
 * does nothing, and the tracker id is 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PersistentCounterStrategy implements AdTracker {

    private static final String logTag     = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String storeKey   = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String countKey   = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Guards requestCount and the store write, so concurrent track calls cannot lose increments.
     */
    private final ReadWriteLock lock;

    private final MMKV          store;

    /**
     * In-memory count, seeded from the store at construction. For example, a saved value of 3
     * makes the next matching call report "4".
     */
    private int                 requestCount;

    {
        lock = new ReentrantReadWriteLock();
        store = com.telmeno.core.base.utils.MmkvFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void track(AdLoader adLoader, TrackCallback callback) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1687685133564L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int adPositionType = adLoader.getPositionType();
        if (adPositionType == 6 || adPositionType == 4) {
            // The whole increment, report and persist sequence holds the write lock, so concurrent
            // callers see distinct, increasing values. The callback also runs under the lock, so a
            // slow callback delays other track calls.
            lock.writeLock().lock();
            try {
                requestCount++;
                String positionId = adLoader.getPositionId();
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestCount);
                callback.onResult(String.valueOf(requestCount));
                // The count is persisted after the callback. If the callback throws, finally still
                // releases the lock, but the incremented value stays only in memory.
                store.encode(countKey, requestCount);
            } finally {
                lock.writeLock().unlock();
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133564L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(TrackCallback callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133564L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getTrackerId() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133564L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }
}
