/*
 * Forwards events to the host's analytics channel, created lazily from a configured class.
 * setStatisticsClass replaces the class and discards any earlier instance. The next execUpload
 * then creates the channel under the lock. The channel itself is called outside the lock.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import unnamed.LogUtils2;

/**
 * Hands ad events on to the outside analytics channel that the host configured (an
 * {@link IThirdPartyStatistics} class, created once); without one nothing is sent.
 */
public final class ThirdPartyStatistics implements IThirdPartyStatistics {
    private static final String TAG = "ThirdPartyStatistics";
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();
    private Class<? extends IThirdPartyStatistics> statisticsClass;
    private IThirdPartyStatistics statistics;

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    /** the channel class the host configured (the ad core's configuration hands it on) */
    public synchronized void setStatisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
        this.statisticsClass = statisticsClass;
        // Clearing the instance makes the next upload create an object of the new class.
        this.statistics = null;
    }

    @Override
    public void execUpload(Context context, String eventName, JSONObject properties) {
        IThirdPartyStatistics target;
        synchronized (this) {
            if (statistics == null && statisticsClass != null) {
                try {
                    // newInstance needs an accessible no-argument constructor. On failure the
                    // error is logged and the class is cleared, so later uploads stop retrying and
                    // send nothing until a class is set again.
                    statistics = statisticsClass.newInstance();
                } catch (Exception e) {
                    LogUtils2.logThrowable(TAG, e);
                    statisticsClass = null;
                }
            }
            target = statistics;
        }
        // The call runs outside the lock, so a slow channel blocks neither other uploads nor
        // setStatisticsClass.
        if (target != null) {
            target.execUpload(context, eventName, properties);
        }
    }
}
