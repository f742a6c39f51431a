/*
 * One method hands back a JSON object of parameters each time the framework asks for them.
 */
package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/** Supplies the app's device and user parameters that the framework adds to its requests (AdParams.getDeviceInfoSupplier). */
public interface DeviceInfoSupplier {
    JSONObject get();
}
