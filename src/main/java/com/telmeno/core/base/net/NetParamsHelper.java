/*
 * Builds the JSON header that BaseRequest and NetRequest sign and send with each server request.
 * Entries are put in a fixed order: service values; then package, version, channel and device id
 * when a context is given; then platform, build values and the current time; and last every key of
 * the device info supplier's object. A fresh object is built on each call, so the timestamp, and
 * with it the signature, differ per request.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.DeviceInfoSupplier;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleServices;
import com.telmeno.core.channel.library.ChannelHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The common header of requests to the app's server: product, app version, channel, device and time, then the app's
 * own device and user parameters from the ad framework's start-up parameters.
 */
public final class NetParamsHelper {
    private NetParamsHelper() {
    }

    public static JSONObject buildHeaderJson(Context context) {
        JSONObject header = new JSONObject();
        try {
            // Without the ad service, prdId and sdkVersionCode are left out rather than sent
            // empty.
            IModuleSceneAdService service = ModuleServices.getService(IModuleSceneAdService.class);
            if (service != null) {
                header.put("prdId", service.getPrdId());
                header.put("sdkVersionCode", service.getSDKVersionCode());
            }
            if (context != null) {
                header.put("pkgName", context.getPackageName());
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    header.put("versionName", info.versionName);
                    header.put("versionCode", info.versionCode);
                } catch (Exception e) {
                    // the host package is not installed (tests): no version entries
                }
                header.put("channel", ChannelHelper.getChannel(context));
                // Empty text when reading the id is disabled; see NetHelper.getAndroidId.
                header.put("deviceId", NetHelper.getAndroidId(context));
            }
            header.put("platform", "android");
            header.put("sysVersion", Build.VERSION.RELEASE);
            header.put("phoneType", Build.MODEL);
            header.put("timestamp", System.currentTimeMillis());
            // the app's device and user parameters (AdSdkManager.getDeviceInfo)
            DeviceInfoSupplier deviceInfo = AdConfigManager.getParams().getDeviceInfoSupplier();
            // A missing supplier, or a supplier that returns null, adds nothing.
            JSONObject appParams = deviceInfo == null ? null : deviceInfo.get();
            if (appParams != null) {
                for (Iterator<String> keys = appParams.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // A later put overwrites an earlier one, so a supplier key such as "deviceId"
                    // replaces the value set above.
                    header.put(key, appParams.get(key));
                }
            }
        } catch (JSONException e) {
            // keys are plain strings: cannot happen
        }
        return header;
    }
}
