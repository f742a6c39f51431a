package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the ad statistics events on to the sinks the app registers (analytics SDKs, the stats uploader).
 */
public final class StatisticsController {

    /** A receiver of the ad statistics events. */
    public interface EventSink {
        void onEvent(String event, JSONObject properties);
    }

    private static volatile StatisticsController instance;
    private final List<EventSink> sinks = new ArrayList<>();

    private StatisticsController() {
    }

    public static StatisticsController getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsController.class) {
                if (instance == null) {
                    instance = new StatisticsController();
                }
            }
        }
        return instance;
    }

    public synchronized void addSink(EventSink sink) {
        sinks.add(sink);
    }

    public void sendEvent(String event, JSONObject properties) {
        List<EventSink> copy;
        synchronized (this) {
            copy = new ArrayList<>(sinks);
        }
        Log.d("StatisticsController", event + " " + properties);
        for (EventSink sink : copy) {
            sink.onEvent(event, properties);
        }
    }
}
