package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.CoreContext;

/**
 * Keeps the last device activation answer (in memory and in preferences).
 */
public final class DeviceActivateManager {
    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();
    private static final String PREFS = "core_device_activate";
    private static final String KEY_BEAN = "activate_bean";
    private DeviceActivateBean activateBean;

    private DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return CoreContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** the last activation answer, or null before the first one */
    public synchronized DeviceActivateBean getActivateBean() {
        if (activateBean == null) {
            String saved = prefs().getString(KEY_BEAN, null);
            if (saved != null) {
                activateBean = JSON.parseObject(saved, DeviceActivateBean.class);
            }
        }
        return activateBean;
    }

    synchronized void setActivateBean(DeviceActivateBean bean) {
        activateBean = bean;
        prefs().edit().putString(KEY_BEAN, JSON.toJSONString(bean)).apply();
    }
}
