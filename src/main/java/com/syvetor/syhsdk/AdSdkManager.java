/*
 * Holds one process-wide AdSdkManager that builds the ad framework's parameter object on first
 * request and starts the framework with it. getAdCore feeds the builder values from the caller's
 * SdkInitParams, ConfigKeys constants, server selection, channel checks, switch utilities and app
 * resources. It also hands the builder two static method references, runSdkTask and getDeviceInfo,
 * for the framework to call later. getLogConfigs turns the optional log settings bean into an
 * array of log categories. The built object is cached in a field, so later calls return it
 * unchanged.
 */
package com.syvetor.syhsdk;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.LogConfigBean;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.SwitchUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdParamsBuilder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.DeviceActivateState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ChannelChecker;
import unnamed.ChannelResolver;
import unnamed.ConfigKeys;
import unnamed.VipStatusChecker;

public class AdSdkManager {

    /**
     * Copied from InstanceHolder when this class is initialized, so getInstance always returns
     * that one object.
     */
    private static final AdSdkManager instance;

    static {
        instance = InstanceHolder.instance;
    }

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return instance;
    }

    private AdParamsBuilder adCore;

    /**
     * The first call builds the parameters and runs AdConfigManager.init. Every later call returns
     * the cached object and ignores its argument, so settings passed after the first call have no
     * effect.
     */
    public AdParamsBuilder getAdCore(com.syvetor.basis.componentprovider.syh.bean.SdkInitParams sdkParams) {
        if (adCore == null) {
            // The server value is 0 for the test server, 2 for staging and 1 otherwise; the test
            // check wins if both report true.
            adCore = AdParamsBuilder.create()
                    .a(sdkParams.baseOption)
                    .a(HostResolver.isTestServer() ? 0 : (HostResolver.isStagingServer() ? 2 : 1))
                    .a(ConfigKeys.configM)
                    .b(ConfigKeys.configY)
                    .c(ConfigKeys.configZ)
                    .d(ConfigKeys.configZ)
                    .Q(ConfigKeys.configBigA)
                    .ak(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(ConfigKeys.configBigP)
                    .channel(ChannelResolver.getChannel(ContextHolder.getContext()))
                    .u(ConfigKeys.configAo)
                    .b(ConfigKeys.configAp)
                    .c(ConfigKeys.configA)
                    .s(ContextHolder.getContext().getResources().getString(R.string.app_name))
                    .r("")
                    .sdkTaskRunner(AdSdkManager::runSdkTask)
                    .g(ConfigKeys.configBigC)
                    .h(ConfigKeys.configBigD)
                    .v(ConfigKeys.configB3)
                    .deviceInfoSupplier(AdSdkManager::getDeviceInfo)
                    .startUpHook(null)
                    .aj(ContextHolder.getContext().getResources().getString(R.string.app_name))
                    .j(false)
                    .G(ConfigKeys.configBigO)
                    .A(ConfigKeys.configBigW)
                    .B(ConfigKeys.configBigX)
                    .H(ConfigKeys.configBigY)
                    .j(ConfigKeys.configBigZ)
                    .k(ConfigKeys.configAa)
                    .l(ConfigKeys.configAb)
                    .K(ConfigKeys.configAc)
                    .L(ConfigKeys.configAd)
                    .M(ConfigKeys.configAe)
                    .P(ConfigKeys.configAf)
                    .O(ConfigKeys.configAg)
                    .ai(ConfigKeys.configAh)
                    .ah(ConfigKeys.configAi)
                    .C(ConfigKeys.configAj)
                    .f(ConfigKeys.configBigK)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(ConfigKeys.configAk)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .c(sdkParams.extraOption)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .k(AppUtils3.getValue())
                    .b(true)
                    .statisticsClass(AdStatistics.class)
                    .m(SwitchUtils.getPrimaryValue())
                    .f(SwitchUtils.isFlagEnabled() ? 1 : 0)
                    .g(0)
                    .c(SwitchUtils.getSecondaryValue())
                    .prejudgeNatureLoader(new VipStatusChecker())
                    .r(sdkParams.secondaryOption)
                    .channelLabel(ChannelChecker.getLabelFor(ContextHolder.getContext()))
                    .Y(ChannelChecker.getLabel())
                    .listedLabels(ChannelChecker.getListedLabels())
                    .logConfigs(getLogConfigs(sdkParams.logConfig))
                    .build();
            // the framework starts on the built parameters (statistics class, log configs, SDK tasks)
            AdConfigManager.init(ContextHolder.getApplication(), adCore);
        }
        return adCore;
    }

    /**
     * Called only through the method reference given to sdkTaskRunner; it forwards to the SDK task
     * service from ComponentProvider.
     */
    private static void runSdkTask() {
        ComponentProvider.Companion.getInstance().getSdkTaskService().run();
    }

    private static JSONObject getDeviceInfo() {
        // Builds the common request parameters for the current context. The last flag is true when
        // the device is not on the nature channel, and it is read again on each call.
        return HostResolver.buildCommonParams(ContextHolder.getContext(), false, !DeviceActivateState.getInstance().isNatureChannel());
    }

    /**
     * With no bean the defaults are AD_LOAD and AD_SOURCE; otherwise each true flag adds its
     * category in the fixed order below. For example, isAdLoad and isPush true give [AD_LOAD,
     * PUSH]. A bean with every flag false yields an empty array, not the defaults.
     */
    private LogConfigE[] getLogConfigs(LogConfigBean configBean) {
        if (configBean == null) {
            return new LogConfigE[]{
                    LogConfigE.AD_LOAD,
                    LogConfigE.AD_SOURCE
            };
        }
        List<LogConfigE> logs = new ArrayList<>();
        if (configBean.isUserTag()) {
            logs.add(LogConfigE.USER_TAG);
        }
        if (configBean.isAdStatUploadTag()) {
            logs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (configBean.isAdStatistLog()) {
            logs.add(LogConfigE.AD_STATIST_LOG);
        }
        if (configBean.isRecordAdShowCount()) {
            logs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (configBean.isAdLoad()) {
            logs.add(LogConfigE.AD_LOAD);
        }
        if (configBean.isHighEcpm()) {
            logs.add(LogConfigE.HIGH_ECPM);
        }
        if (configBean.isNetRequest()) {
            logs.add(LogConfigE.NET_REQUEST);
        }
        if (configBean.isInnerSensorsData()) {
            logs.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (configBean.isWindControl()) {
            logs.add(LogConfigE.WIND_CONTROL);
        }
        if (configBean.isBehavior()) {
            logs.add(LogConfigE.BEHAVIOR);
        }
        if (configBean.isAdSource()) {
            logs.add(LogConfigE.AD_SOURCE);
        }
        if (configBean.isPush()) {
            logs.add(LogConfigE.PUSH);
        }
        if (configBean.isAdLoaderIntercept()) {
            logs.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        return logs.toArray(new LogConfigE[0]);
    }

    /**
     * Holds the single instance, created when the static block of AdSdkManager first reads it.
     */
    private static class InstanceHolder {
        private static final AdSdkManager instance = new AdSdkManager();
    }
}
