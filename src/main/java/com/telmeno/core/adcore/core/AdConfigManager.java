/*
 * Holds the ad framework's process-wide settings in static fields. init stores the application and
 * the parameters, then starts the image loader, the ad networks, the user agent, the device id and
 * the app's own hooks, and sets the ready flag only at the end. All getters read through
 * getParams, which creates default parameters when init has not run, so they return defaults
 * instead of failing before start-up. Launch and debug values live in a private preferences file
 * that is reachable only once the application is set. The two login methods turn the login
 * manager's callbacks into the framework's result types.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.log.LogManager;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;

import unnamed.AccountRequests;
import unnamed.CdidManager;
import unnamed.DeviceInfo;
import unnamed.ImageLoaderHelper;
import unnamed.LoginManager;
import unnamed.QueryParams;
import unnamed.WechatLoginListener;

/**
 * The ad framework's global state: the application, the parameters given at start-up ({@link #init}) and a few
 * values saved at run time. Every part of the framework reads its context and settings here.
 */
public final class AdConfigManager {
    /**
     * Name of the private preferences file that saveLaunchValue and getDebugSettingValue use.
     */
    private static final String PREFS = "adcore_config";
    private static final String KEY_LAUNCH_VALUE = "launch_value";
    private static final String KEY_DEBUG_SETTING = "debug_setting";
    /**
     * Only the instance methods (app sid, SDK param, global config value, install check) need this
     * object; everything else is static.
     */
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private static Application application;
    private static AdParams params;
    /**
     * volatile, so a thread other than the one running init sees the flag once init has finished.
     * It is written last, after every start-up step.
     */
    private static volatile boolean adConfigReady;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** Starts the framework: keeps the application and the parameters, starts the image loader of the native renders, registers the ad networks, then runs the app's SDK tasks. */
    public static void init(Application app, AdParams adParams) {
        application = app;
        // A null argument becomes default parameters, so the steps below and every getter can call
        // into params without a null check.
        params = adParams != null ? adParams : new AdParams();
        ImageLoaderHelper.initImageLoader(app);
        // registerDefaultSources returns early when any source is already registered, so a second
        // init does not add the networks twice.
        AdSourceManager.getInstance().registerDefaultSources();
        // the user agent the bid requests send
        DeviceInfo.initUserAgent(app);
        // the device id (CDID) of the shuzilm SDK, reported to the params' result callback
        CdidManager.getInstance().start(app, params);
        // the app's statistics class, log channels and SDK tasks from the parameters
        if (params.getStatisticsClass() != null) {
            ThirdPartyStatistics.getInstance().setStatisticsClass(params.getStatisticsClass());
        }
        if (params.getLogConfigs() != null) {
            LogManager.getInstance().setEnabledConfigs(params.getLogConfigs());
        }
        if (params.getSdkTaskRunner() != null) {
            params.getSdkTaskRunner().run();
        }
        // Set only after the app's SDK tasks have run; an exception in any earlier step leaves it
        // false.
        adConfigReady = true;
    }

    public static boolean isValid(Application app) {
        // The argument is only checked for null; it is not compared with the stored application.
        return app != null && application != null && params != null;
    }

    public static boolean isAdConfigReady() {
        return adConfigReady;
    }

    public static boolean isAdSdkReady() {
        // True once init has stored the application and AdSourceManager holds at least one
        // network.
        return application != null && AdSourceManager.getInstance().hasSources();
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static AdParams getParams() {
        // Called before init, this falls back to defaults: enabled, showAd and installCheck true,
        // debug false. A later init replaces this object with the app's parameters.
        if (params == null) {
            params = new AdParams();
        }
        return params;
    }

    /** The start-up configuration; the same object as {@link #getParams()}. */
    public static AdParams getConfig() {
        return getParams();
    }

    /** The device ids (oaid, cdid) come with the start-up parameters. */
    public static AdParams getDeviceIdProvider() {
        return getParams();
    }

    public static boolean isDebug() {
        return getParams().isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return getParams().isEnabled();
    }

    public static String getAppId() {
        return getParams().getAppId();
    }

    public static String getChannel() {
        return getParams().getChannel();
    }

    public static String getCustomChannel() {
        return getParams().getCustomChannel();
    }

    public static void setCdid(String cdid) {
        getParams().setCdid(cdid);
    }

    public static String getAdsLotId() {
        return getParams().getAdsLotId();
    }

    public static boolean getShowAdSwitch() {
        return getParams().isShowAd();
    }

    public static String getSdkSwitch(AdParams config) {
        // Reads the config passed in, not the stored one; a null config gives "false".
        return String.valueOf(config != null && config.isEnabled());
    }

    /** A device identity for the debug pages: the cdid, else the oaid, else the Android id. */
    public static String getDeviceIdentify(Activity activity) {
        AdParams p = getParams();
        // The cdid wins over the oaid, and both win over the Android id; an empty string counts as
        // missing.
        if (!TextUtils.isEmpty(p.getCdid())) {
            return p.getCdid();
        }
        if (!TextUtils.isEmpty(p.getOaid())) {
            return p.getOaid();
        }
        // Falls back to the application when no activity is given. With neither, the method
        // returns null instead of reading the Android id.
        Context ctx = activity != null ? activity : application;
        return ctx == null ? null : Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** An app id as a number string; throws NumberFormatException when it is not one. */
    public static String convertAppId(String appId) {
        // A null id becomes the empty string, which also throws. For example, " 0123 " is trimmed
        // and parsed to 123, so leading zeros are dropped.
        return String.valueOf(Long.parseLong(appId == null ? "" : appId.trim()));
    }

    public static void saveLaunchValue(String value) {
        SharedPreferences sp = prefs();
        // Before init there is no application, so the value is dropped without an error.
        if (sp != null) {
            // apply writes in the background: the value is visible in memory at once and reaches
            // disk later.
            sp.edit().putString(KEY_LAUNCH_VALUE, value).apply();
        }
    }

    public static String getDebugSettingValue() {
        SharedPreferences sp = prefs();
        return sp == null ? null : sp.getString(KEY_DEBUG_SETTING, null);
    }

    private static SharedPreferences prefs() {
        return application == null ? null : application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getBaiduAppSid() {
        return getParams().getBaiduAppSid();
    }

    public String getAppSid() {
        return getBaiduAppSid();
    }

    public String getSdkParam() {
        return getParams().getSdkParam();
    }

    public String getGlobalConfigValue() {
        // Read from AdLoaderConfig's singleton, not from the start-up parameters.
        return com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig.getInstance().getConfigValue();
    }

    public boolean isInstallCheckEnabled() {
        return getParams().isInstallCheckEnabled();
    }

    /**
     * Signs the user in with WeChat (the app's WeChat login, which also binds the WeChat user on the server) and
     * reports the authorisation: code 0 once WeChat answered a user, -1 on an error, -2 when cancelled.
     */
    public static void callWxLoginAuthorize(Context context, IWxCallback callback) {
        LoginManager.getInstance().loginWechat(context, new WechatLoginListener() {
            @Override
            public void onSuccess(QueryParams user) {
                super.onSuccess(user);
                // A null user reports nothing here; the caller then hears only what onError or
                // onComplete send.
                if (user != null) {
                    callback.onWxLoginAuthorizeResult(new WxLoginResult(0));
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                callback.onWxLoginAuthorizeResult(new WxLoginResult(-1));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Reports -2 every time the login manager calls onComplete.
                callback.onWxLoginAuthorizeResult(new WxLoginResult(-2));
            }
        });
    }

    /** Signs the user in with Alipay, binds the Alipay account on the server, then reports the result. */
    public static void callAliLoginAuthorize(Activity activity, IAliCallback callback) {
        LoginManager.getInstance().loginAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authInfo) {
                try {
                    // The result is reported only after the bind request answers. Its success
                    // hands the user id and open id from the authorisation to the callback; its
                    // error hands over the error's message.
                    AccountRequests.getInstance().bindAlipayAccount(authInfo,
                            response -> callback.onLoginSuccessful(new AliLoginResult(authInfo.aliUserId, authInfo.aliOpenId)),
                            error -> callback.onLoginFailure(error.getMessage()));
                } catch (Exception e) {
                    // An exception thrown while starting the bind request is reported as a failure
                    // with its message, instead of escaping the login callback.
                    callback.onLoginFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String reason) {
                callback.onLoginFailure(reason);
            }

            @Override
            public void onCancel() {
                // A cancel is reported as a failure with a null reason.
                callback.onLoginFailure(null);
            }
        });
    }
}
