/*
 * A plain mutable holder of the start-up parameters: each field has a getter and a setter, and
 * only getLaunchActivityClass returns another field than its name. AdConfigManager.init reads the
 * statistics class, the log configs and the SDK task runner once. The other fields are read on
 * demand through AdConfigManager.getParams, so setters called later on the same object take effect
 * at the next read. AdParamsBuilder extends this class, so a built builder is itself the
 * parameters object.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;

import unnamed.PrejudgeNatureLoader;
import unnamed.ResultCallback;

/**
 * The parameters the app hands to the ad framework at start-up (AdConfigManager.init): app and network ids,
 * channel, user, device ids, switches and the classes the framework starts.
 */
public class AdParams {
    private String appId;
    private String channel;
    private String customChannel;
    private String channelLabel;
    private String userId;
    private String baiduAppSid;
    private String shuzilmAppKey;
    private String adsLotId;
    /**
     * Used by AdConfigManager.getDeviceIdentify when the cdid is empty.
     */
    private String oaid;
    /**
     * Can be filled at run time through AdConfigManager.setCdid. getDeviceIdentify prefers it over
     * the oaid.
     */
    private String cdid;
    private String sdkParam;
    private String positionConfigUrl;
    /**
     * True when AdParamsBuilder.a got 0. AdWorker passes it to the frequency check when it shows
     * an ad.
     */
    private boolean debug;
    private boolean debugToast;
    private boolean logFileEnabled;
    /**
     * These three start as true, so default parameters (created when init got null or has not run
     * yet) have the SDK switch on, show ads and check installs.
     */
    private boolean enabled = true;
    private boolean showAd = true;
    private boolean installCheckEnabled = true;
    /**
     * getMainActivityClass and getLaunchActivityClass both return this; there is no separate
     * launch field.
     */
    private Class<?> mainActivityClass;
    private Class<?> taskQueueClass;
    /**
     * Handed to CdidManager together with the whole parameters at init; the device id is reported
     * through it.
     */
    private ResultCallback resultCallback;
    /**
     * Run once and synchronously at the end of init, on init's thread; null skips it.
     */
    private AdFramework.SdkTaskRunner sdkTaskRunner;
    private DeviceInfoSupplier deviceInfoSupplier;
    /**
     * Given to ThirdPartyStatistics at init when not null.
     */
    private Class<? extends IThirdPartyStatistics> statisticsClass;
    private PrejudgeNatureLoader prejudgeNatureLoader;
    /**
     * Passed to LogManager.setEnabledConfigs at init when not null. The setter stores the array
     * reference as given.
     */
    private LogConfigE[] logConfigs;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCustomChannel() {
        return customChannel;
    }

    public void setCustomChannel(String customChannel) {
        this.customChannel = customChannel;
    }

    public String getChannelLabel() {
        return channelLabel;
    }

    public void setChannelLabel(String channelLabel) {
        this.channelLabel = channelLabel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public void setBaiduAppSid(String baiduAppSid) {
        this.baiduAppSid = baiduAppSid;
    }

    public String getShuzilmAppKey() {
        return shuzilmAppKey;
    }

    public void setShuzilmAppKey(String shuzilmAppKey) {
        this.shuzilmAppKey = shuzilmAppKey;
    }

    public String getAdsLotId() {
        return adsLotId;
    }

    public void setAdsLotId(String adsLotId) {
        this.adsLotId = adsLotId;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public String getSdkParam() {
        return sdkParam;
    }

    public void setSdkParam(String sdkParam) {
        this.sdkParam = sdkParam;
    }

    /** The server url the position configs are fetched from (the position id is appended). */
    public String getPositionConfigUrl() {
        return positionConfigUrl;
    }

    public void setPositionConfigUrl(String positionConfigUrl) {
        this.positionConfigUrl = positionConfigUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebugToast() {
        return debugToast;
    }

    public void setDebugToast(boolean debugToast) {
        this.debugToast = debugToast;
    }

    public boolean isLogFileEnabled() {
        return logFileEnabled;
    }

    public void setLogFileEnabled(boolean logFileEnabled) {
        this.logFileEnabled = logFileEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public boolean isInstallCheckEnabled() {
        return installCheckEnabled;
    }

    public void setInstallCheckEnabled(boolean installCheckEnabled) {
        this.installCheckEnabled = installCheckEnabled;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public void setMainActivityClass(Class<?> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    /** The activity a launch request opens (LaunchHelper): the app's main activity. */
    public Class<?> getLaunchActivityClass() {
        return mainActivityClass;
    }

    public Class<?> getTaskQueueClass() {
        return taskQueueClass;
    }

    public void setTaskQueueClass(Class<?> taskQueueClass) {
        this.taskQueueClass = taskQueueClass;
    }

    public ResultCallback getResultCallback() {
        return resultCallback;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /** Runs the app's SDK tasks; the framework runs it when it starts. */
    public AdFramework.SdkTaskRunner getSdkTaskRunner() {
        return sdkTaskRunner;
    }

    public void setSdkTaskRunner(AdFramework.SdkTaskRunner sdkTaskRunner) {
        this.sdkTaskRunner = sdkTaskRunner;
    }

    /** The app's device and user parameters, added to the framework's requests. */
    public DeviceInfoSupplier getDeviceInfoSupplier() {
        return deviceInfoSupplier;
    }

    public void setDeviceInfoSupplier(DeviceInfoSupplier deviceInfoSupplier) {
        this.deviceInfoSupplier = deviceInfoSupplier;
    }

    public Class<? extends IThirdPartyStatistics> getStatisticsClass() {
        return statisticsClass;
    }

    public void setStatisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
        this.statisticsClass = statisticsClass;
    }

    /** Asked whether the device counts as a nature-channel one when the device activation answers. */
    public PrejudgeNatureLoader getPrejudgeNatureLoader() {
        return prejudgeNatureLoader;
    }

    public void setPrejudgeNatureLoader(PrejudgeNatureLoader prejudgeNatureLoader) {
        this.prejudgeNatureLoader = prejudgeNatureLoader;
    }

    public LogConfigE[] getLogConfigs() {
        return logConfigs;
    }

    public void setLogConfigs(LogConfigE[] logConfigs) {
        this.logConfigs = logConfigs;
    }
}
