/*
 * activate() puts type and value into a JSON body and sends it through NetRequest to a URL built
 * from the host, FUN_NAME and PATH. On success, the response's data object is parsed into a
 * DeviceActivateBean and handed to DeviceActivateManager. Failures go to NetErrorHandler and keep
 * nothing.
 */
package com.telmeno.core.deviceActivate;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.telmeno.core.base.CoreContext;
import com.telmeno.core.base.net.NetErrorHandler;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an activation event (the ad tracker's id and its value) to the app's server; the answer's data is
 * the device's attribution, kept by {@link DeviceActivateManager}.
 */
public final class DeviceActivator {
    private static final DeviceActivator INSTANCE = new DeviceActivator();
    private static final String FUN_NAME = "activate";
    private static final String PATH = "report";

    private DeviceActivator() {
    }

    public static DeviceActivator getInstance() {
        return INSTANCE;
    }

    /**
     * Each call sends its own request; calls are not queued or merged here.
     */
    public void activate(int type, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("value", value);
        } catch (JSONException e) {
            // plain keys: cannot happen
        }
        NetRequest.builder(CoreContext.getContext())
                .url(NetUrlUtils.buildUrl(NetUrlUtils.getHost(), FUN_NAME, PATH))
                .json(body)
                .method(1)
                .success(response -> {
                    // An answer without a data object is ignored, and the earlier kept answer
                    // stays in place.
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // fastjson maps the data fields by name onto the bean, so fields missing
                        // from data keep their defaults.
                        DeviceActivateManager.getInstance().setActivateBean(JSON.parseObject(data.toString(), DeviceActivateBean.class));
                    }
                })
                .fail((VolleyError error) -> NetErrorHandler.handleError(CoreContext.getContext(), error))
                .build()
                .request();
    }
}
