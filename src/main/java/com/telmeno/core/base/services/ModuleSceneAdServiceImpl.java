/*
 * Default IModuleSceneAdService, backed by this module's build values and a private preferences
 * file. Each preference getter reads the file on every call, so it returns the stored value at
 * that moment. Every method needs CoreContext to hold a context before it is called.
 */
package com.telmeno.core.base.services;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.BuildInfo;
import com.telmeno.core.base.CoreContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base layer's own {@link IModuleSceneAdService}: build values of this module and the switches kept
 * in its preferences.
 */
final class ModuleSceneAdServiceImpl implements IModuleSceneAdService {
    private static final String PREFS = "core_module_config";
    private static final String KEY_FILTER_EVENTS = "filter_upload_events";
    private static final String KEY_DISABLE_ANDROID_ID = "disable_android_id";
    private static final String KEY_ONLY_PRE_INIT = "only_pre_init";

    private SharedPreferences prefs() {
        return CoreContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public Application getApplication() {
        // Throws ClassCastException if CoreContext holds a context that is not an Application.
        return (Application) CoreContext.getContext();
    }

    @Override
    public int getNetMode() {
        // Debug builds report mode 1, the test server; release builds report 0.
        return BuildInfo.isDebug ? 1 : 0;
    }

    @Override
    public int getSDKVersionCode() {
        return BuildInfo.versionCode;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        // Copied into a new list because the set returned by SharedPreferences must not be
        // modified; sorting keeps the order stable between calls.
        List<String> list = new ArrayList<>(prefs().getStringSet(KEY_FILTER_EVENTS, Collections.<String>emptySet()));
        Collections.sort(list);
        return list;
    }

    @Override
    public boolean isDisableAndroidId() {
        // Defaults to false, so the ANDROID_ID is read until the preference is set.
        return prefs().getBoolean(KEY_DISABLE_ANDROID_ID, false);
    }

    @Override
    public boolean isOnlyPreInit() {
        return prefs().getBoolean(KEY_ONLY_PRE_INIT, false);
    }

    @Override
    public boolean isDebug() {
        return BuildInfo.isDebug;
    }

    @Override
    public String getPrdId() {
        // The package name serves as the product id sent in the request header.
        return CoreContext.getContext().getPackageName();
    }
}
