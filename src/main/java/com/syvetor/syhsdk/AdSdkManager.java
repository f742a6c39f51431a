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
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogManager;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ChannelChecker;
import unnamed.ChannelResolver;
import unnamed.ConfigKeys;
import unnamed.VipStatusChecker;

public class AdSdkManager {

    private static final AdSdkManager instance;

    static {
        instance = InstanceHolder.instance;
    }

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return instance;
    }

    private AdParams adCore;

    /** The ad framework's start-up parameters, built once; building them starts the framework (AdConfigManager.init). */
    public AdParams getAdCore(com.syvetor.basis.componentprovider.syh.bean.SdkInitParams sdkParams) {
        if (adCore == null) {
            adCore = new AdParams();
            adCore.setDebug(HostResolver.isTestServer());
            adCore.setChannel(ChannelResolver.getChannel(ContextHolder.getContext()));
            adCore.setChannelLabel(ChannelChecker.getLabelFor(ContextHolder.getContext()));
            adCore.setSdkParam(sdkParams.extraOption);
            ThirdPartyStatistics.getInstance().setStatisticsClass(AdStatistics.class);
            LogManager.getInstance().setEnabledConfigs(getLogConfigs(sdkParams.logConfig));
            AdConfigManager.init(ContextHolder.getApplication(), adCore);
        }
        return adCore;
    }

    private static void runSdkTask() {
        ComponentProvider.Companion.getInstance().getSdkTaskService().run();
    }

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

    private static class InstanceHolder {
        private static final AdSdkManager instance = new AdSdkManager();
    }
}
