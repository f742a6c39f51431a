/*
 * Fans each ad-loaded and refresh event out to a fixed list of trackers, submitting every tracker
 * as its own task to CachedExecutor, and forwards any value a tracker reports to DeviceActivator
 * together with that tracker's id. The single instance is built on the first getInstance call,
 * which also constructs the trackers, so RevenueTracker and ShowCountTracker read their stored
 * state from MMKV at that point. Each tracker decides for itself which of the two events it reacts
 * to; a tracker that ignores an event simply never calls back.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivator;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告事件统计管理类：负责广告事件统计策略的管理，在这里面统筹管理各种广告统计策略的逻辑执行
 */
public class AdTrackerManager implements AdEventListener {
    /**
     * Filled only in the constructor and only read afterwards; the registration order is the order
     * in which tasks are submitted.
     */
    private final List<AdTracker> trackers;

    private AdTrackerManager() {
        trackers = new ArrayList<>();
        // Uses the shared EcpmArpuTracker instance instead of a new one, so it is the same object
        // RevenueTracker hands its eCPM values to.
        trackers.add(EcpmArpuTracker.getInstance());
        // 广告累计收入 ECPM/ARPU 策略
        trackers.add(new RevenueTracker());
        trackers.add(new EcpmPositionStrategy());
        trackers.add(new EcpmMidPositionStrategy());
        trackers.add(new PersistentCounterStrategy());
        // 广告展示场次次数策略
        trackers.add(new ShowCountTracker());
    }

    /**
     * Class initialization builds INSTANCE exactly once, on first access, and the JVM's
     * initialization lock covers concurrent first callers.
     */
    private static class SingletonHolder {
        private static final AdTrackerManager INSTANCE = new AdTrackerManager();
    }

    public static AdTrackerManager getInstance() {
        long inception = System.currentTimeMillis();
        AdTrackerManager instance = SingletonHolder.INSTANCE;
        long duration = System.currentTimeMillis() - inception;
        if (duration > 1687685133563L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public void onAdLoaded(AdLoader loader) {
        long inception = System.currentTimeMillis();
        // A null loader is dropped before anything is scheduled, so trackers that read the loader
        // directly, such as RevenueTracker, never receive null.
        if (loader == null) {
            long diff = System.currentTimeMillis() - inception;
            if (diff > 1687685133563L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The anonymous Runnable captures this loop's tracker and the loader, so each task works
        // on its own tracker.
        for (AdTracker tracker : trackers) {
            CachedExecutor.executeAsync(new Runnable() {
                @Override
                public void run() {
                    trackWithLoader(tracker, loader);
                }
            });
        }
        long diff = System.currentTimeMillis() - inception;
        if (diff > 1687685133563L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback runs whenever the tracker chooses to report, possibly later and on another
     * thread; tagging the value with getTrackerId lets DeviceActivator tell apart results from
     * different trackers.
     */
    private void trackWithLoader(AdTracker tracker, AdLoader loader) {
        long entryTime = System.currentTimeMillis();
        tracker.track(loader, new AdTracker.TrackCallback() {
            @Override
            public void onResult(String valueWithUnit) {
                long processingStartTime = System.currentTimeMillis();
                DeviceActivator.getInstance().activate(tracker.getTrackerId(), valueWithUnit);
                long processingDuration = System.currentTimeMillis() - processingStartTime;
                if (processingDuration > 1687685133562L) {
                    System.out.println(processingDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > 1687685133563L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same fan-out as onAdLoaded but without ad data, for counters that do not depend on a
     * particular ad, such as ShowCountTracker's session count.
     */
    @Override
    public void onAdRefresh() {
        long beginTime = System.currentTimeMillis();
        for (AdTracker tracker : trackers) {
            CachedExecutor.executeAsync(new Runnable() {
                @Override
                public void run() {
                    track(tracker);
                }
            });
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1687685133563L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Refresh-path counterpart of trackWithLoader; reported values go to DeviceActivator in the
     * same way.
     */
    private void track(AdTracker tracker) {
        long instantiationTime = System.currentTimeMillis();
        tracker.track(new AdTracker.TrackCallback() {
            @Override
            public void onResult(String valueWithUnit) {
                long trackingInitiationTime = System.currentTimeMillis();
                // 执行广告统计数据联动
                DeviceActivator.getInstance().activate(tracker.getTrackerId(), valueWithUnit);
                long trackingDuration = System.currentTimeMillis() - trackingInitiationTime;
                if (trackingDuration > 1687685133562L) {
                    System.out.println(trackingDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - instantiationTime;
        if (duration > 1687685133563L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
