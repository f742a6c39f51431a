/*
 * Singleton cache of the activation answer. getActivateBean reads the preferences copy when memory
 * is empty. setActivateBean stores a new answer in both memory and preferences, first letting a
 * configured prejudge loader replace the nature flag. Reads and the final store share the instance
 * lock.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.CoreContext;

import unnamed.PrejudgeNatureLoader;

/**
 * Keeps the last device activation answer (in memory and in preferences).
 */
public final class DeviceActivateManager {
    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();
    private static final String PREFS = "core_device_activate";
    private static final String KEY_BEAN = "activate_bean";
    /**
     * Null until an answer is kept or loaded from preferences.
     */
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
            // With nothing saved, the result stays null and the file is read again on the next
            // call.
            String saved = prefs().getString(KEY_BEAN, null);
            if (saved != null) {
                activateBean = JSON.parseObject(saved, DeviceActivateBean.class);
            }
        }
        return activateBean;
    }

    /**
     * Keeps an activation answer. The nature channel is settled by the app's prejudge loader (start-up parameters)
     * when it has one: it gets the server's guess and answers the value kept.
     */
    void setActivateBean(DeviceActivateBean bean) {
        PrejudgeNatureLoader loader = AdConfigManager.getParams().getPrejudgeNatureLoader();
        if (loader == null) {
            keep(bean);
            return;
        }
        // The loader receives only the server's nature flag, copied into a PrejudgeNatureBean.
        PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
        prejudge.isNatureChannel = bean.isNatureChannel;
        // The answer is kept only when the loader calls back; until then, getActivateBean still
        // returns the previous answer.
        loader.loadPrejudgeNature(prejudge, isNature -> {
            bean.isNatureChannel = isNature;
            keep(bean);
        });
    }

    private synchronized void keep(DeviceActivateBean bean) {
        activateBean = bean;
        // Memory is updated at once; apply() writes the file in the background.
        prefs().edit().putString(KEY_BEAN, JSON.toJSONString(bean)).apply();
    }
}
