/*
 * Read-only values from the SDK configuration: the city, and the ad show and click counts for a
 * context.
 */
package com.telmeno.core.base.services;

import android.content.Context;

/**
 * Values of the SDK configuration that stats attach.
 */
public interface ISdkConfigService {
    String getCity();

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
