/*
 * Answers config queries from two sources: the city comes from the user service's stored login
 * result, and the ad counters are read from a private preferences file under date-stamped keys.
 * Nothing in this class writes those counters.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The base layer's own {@link ISdkConfigService}: the user's city and today's ad show/click counts
 * kept in its preferences (keys "show_yyyyMMdd" / "click_yyyyMMdd").
 */
final class SdkConfigServiceImpl implements ISdkConfigService {
    private static final String PREFS = "core_sdk_config";

    @Override
    public String getCity() {
        WxUserLoginResult user = ServiceManager.getService(IUserService.class).getWxUserInfo();
        return user != null ? user.getCurrentCity() : null;
    }

    @Override
    public int getAdShowTimes(Context context) {
        // Each day has its own key, so the count starts at 0 every day without any reset.
        return prefs(context).getInt("show_" + today(), 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return prefs(context).getInt("click_" + today(), 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        // Locale.US keeps the digits ASCII, and the day boundary follows the device's default time
        // zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
