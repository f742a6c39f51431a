/*
 * Contract the base layer reads for host-app values: product id and SDK version for the request
 * header, the ANDROID_ID switch for the device id, and mode and debug flags.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/**
 * What the ad module knows of its host app and configuration.
 */
public interface IModuleSceneAdService {
    Application getApplication();

    /** 1 = the test server, otherwise the production server */
    int getNetMode();

    int getSDKVersionCode();

    /** events the server asked not to upload */
    List<String> getFilterUploadEventList();

    /**
     * When true, NetHelper.getAndroidId returns empty text instead of reading the setting.
     */
    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    boolean isDebug();

    String getPrdId();
}
