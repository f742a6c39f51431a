/*
 * Receives the ad framework's third-party statistics uploads and passes on to the app's ad
 * statistics service only the events whose names are in EVENTS.
 */
package com.syvetor.syhsdk;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdStatistics implements IThirdPartyStatistics {

    private static final List<String> EVENTS = Arrays.asList(
    );

    @Override
    public void execUpload(Context context, String s, JSONObject jsonObject) {
        // The match is on the exact event name, and the payload is forwarded as received.
        if (EVENTS.contains(s)) {
            ComponentProvider.Companion.getInstance().getAdStatService().trackEvent(s, jsonObject);
        }
    }
}
