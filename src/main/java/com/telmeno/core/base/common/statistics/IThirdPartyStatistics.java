/*
 * One call per event, with the event name and its properties as a JSON object.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * An outside analytics channel that ad events are also uploaded to.
 */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject properties);
}
