/*
 * Turns an ad request problem into an "ad_error" stat event whose properties are the five values
 * given, and tracks it through StatisticsManager. One instance exists per process, holding an
 * application-scoped context.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports ad request problems (type code, position, ad source, request id, message) as a stat event.
 */
public final class StatisticsReporter {
    static final String EVENT_AD_ERROR = "ad_error";
    private static volatile StatisticsReporter sInstance;
    private final Context context;

    private StatisticsReporter(Context context) {
        // The application context is kept when there is one, so the singleton does not hold on to
        // an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static StatisticsReporter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsReporter.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsReporter(context);
                }
            }
        }
        return sInstance;
    }

    public void report(int type, String positionId, String adSource, String requestId, String message) {
        JSONObject props = new JSONObject();
        // org.json's put removes the key for a null value, so a null position, source, request id
        // or message is simply missing from the event.
        try {
            props.put("error_type", type);
            props.put("position_id", positionId);
            props.put("ad_source", adSource);
            props.put("request_id", requestId);
            props.put("error_msg", message);
        } catch (JSONException e) {
            // plain keys: cannot happen
        }
        // The stored context is used to get StatisticsManager, and the first call anywhere creates
        // that manager.
        StatisticsManager.getInstance(context).track(EVENT_AD_ERROR, props);
    }
}
