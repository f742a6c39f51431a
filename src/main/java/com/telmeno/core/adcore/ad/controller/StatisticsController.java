/*
 * A lazily created singleton whose sendEvent logs each event with its properties, then passes both
 * to the tracker unchanged.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.sensorsdata.SensorsDataTracker;

import org.json.JSONObject;

/**
 * Hands the ad statistics events on to the analytics SDK (Sensors); the reporter uploads chosen events to the
 * app's third-party channel ({@code ThirdPartyStatistics}) besides.
 */
public final class StatisticsController {

    private static volatile StatisticsController instance;

    private StatisticsController() {
    }

    public static StatisticsController getInstance(Context context) {
        // Double-checked locking: the volatile field plus the second check inside the lock mean
        // only one instance is created when threads race.
        if (instance == null) {
            synchronized (StatisticsController.class) {
                if (instance == null) {
                    instance = new StatisticsController();
                }
            }
        }
        return instance;
    }

    public void sendEvent(String event, JSONObject properties) {
        Log.d("StatisticsController", event + " " + properties);
        SensorsDataTracker.getInstance().track(event, properties);
    }
}
