/*
 * Measures how long an AppActivity stays alive and reports that time as an analytics event.
 * onActivityCreated records the current time in a map, and onActivityDestroyed reads it back,
 * subtracts it from now and sends the elapsed milliseconds with the static ContentConfig given to
 * setConfig. The config is shared by every tracker, so setConfig should run before a destroy is
 * reported.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.mobads.sdk.api.AppActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventLogger;

final class AppActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by class name, not by instance, so a second AppActivity created before the first is
     * destroyed overwrites the earlier time.
     */
    private final Map<String, Long> activityCreateTimes = new HashMap<>();
    private static ContentConfig contentConfig;

    public static void setConfig(ContentConfig config){
        contentConfig = config;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof AppActivity){
            activityCreateTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof AppActivity){
            Long startTime = activityCreateTimes.get(AppActivity.class.getName());
            // With no recorded time the start falls back to 0, so the period equals the current
            // epoch time in milliseconds.
            if(startTime == null) startTime = 0L;
            long period = System.currentTimeMillis() - startTime;
            EventLogger.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(contentConfig)
                    .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(period)).send();

        }
    }
}
