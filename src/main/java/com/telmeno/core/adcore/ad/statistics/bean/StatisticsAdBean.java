/*
 * A plain bean with one private field per statistic of an ad request and show, each behind an
 * unchecked getter and setter; nothing is computed here. The fields cover position and strategy
 * ids, current and cached placement and source ids, eCPM values, request and impression timings,
 * advertiser app facts, frequency-limit facts and three boxed checks. Unset primitives read as 0
 * or false and unset objects as null. The one exception is stratifyBestWaiting, which starts at
 * -1.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * Statistics of one ad load/show of a position: strategy, placement, timing and advertiser facts, read by AdStatisticsReporter.
 */
public class StatisticsAdBean {
    private String accessible;
    private String adAppDeveloperName;
    private String adAppName;
    private String adAppPackageName;
    private long adClickTake;
    private long adCloseTake;
    private String adDesc;
    /**
     * adEcpm is a double, while adEcpmReveal and predictEcpm are kept as strings; nothing here
     * converts between them.
     */
    private double adEcpm;
    private String adEcpmReveal;
    private String adFromId;
    private long adImpressingTake;
    private long adImpressionTake;
    private int adMode;
    private String adModule;
    private String adModuleName;
    /**
     * adPoolCachePlacementEcpm, cachePlacementEcpm and currentPlacementEcpm are separate doubles
     * with no link here; each starts at 0.0, so a price never set reads as zero.
     */
    private double adPoolCachePlacementEcpm;
    private String adPosDbId;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String adReflectionAbnormalClassName;
    private long adRequestTake;
    private long adRewardCloseTake;
    private long adRewardTake;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private int adStyle;
    private String adStyleName;
    private String adTitle;
    private int adType;
    private String aderIds;
    private String adpoolAdposId;
    private String advertiser;
    /**
     * The cache fields describe the cached placement and the current fields the one in use; each
     * is set on its own, so a bean can hold one group without the other.
     */
    private double cachePlacementEcpm;
    private String cachePlacementId;
    private int cachePlacementPriority;
    private String cachePoolStrWhenAdShow;
    private String cacheSourceId;
    private long cacheTake;
    private int configResultCode;
    private String configResultMessage;
    private String crowdId;
    private String csjRequestId;
    private double currentPlacementEcpm;
    private String currentPlacementId;
    private int currentPlacementPriority;
    private String currentSourceId;
    private double ecpmLimit;
    /**
     * Holds the org.json object by reference, so changes made to it after setting show through the
     * getter.
     */
    private org.json.JSONObject eventDataJsonObject;
    private String fillAdpos;
    private int fillCount;
    private int fillType;
    private long finishRequestTime;
    private int impressionOrder;
    private int impressionType;
    private boolean install;
    /**
     * Boxed so that null stays apart from false: a check never made reads as null, unlike the
     * boolean fields, which read false.
     */
    private Boolean isCilckSame;
    private Boolean isSameResource;
    private Boolean isShowWithView;
    /**
     * Both lists are stored by reference, not copied, so later changes to the caller's list show
     * up here.
     */
    private java.util.List<String> limitAdId;
    private java.util.List<String> limitPlatform;
    private String limitStg;
    private int limitType;
    private int loadMode;
    /**
     * mSessionId, sessionId, reqSessionId and sourceSessionId are four separate fields; setting
     * one leaves the others unchanged.
     */
    private String mSessionId;
    private String mediation;
    private String mediationId;
    private boolean openShare;
    private String placementId;
    private String placementRequestId;
    private String positionId;
    private boolean predict;
    private String predictEcpm;
    private String predictId;
    private int preloadType;
    private int priority;
    /**
     * Boxed, so a value never set reads as null rather than 0.0.
     */
    private Double promotionPrdEcpm;
    private String reqSessionId;
    /**
     * s2SRequestMaterialTake is a long but s2SRequestPriceTake is a double; the two are set
     * separately.
     */
    private long s2SRequestMaterialTake;
    private double s2SRequestPriceTake;
    private String sessionId;
    private int showLimit;
    private boolean singleAdOpenShare;
    private String sourceId;
    private boolean sourceRequestUpload;
    private String sourceSessionId;
    /**
     * startRequestTime and finishRequestTime are stored as given; adRequestTake is its own field
     * and is not computed from them here.
     */
    private long startRequestTime;
    private String stgId;
    private String stgName;
    private String stgType;
    /**
     * Starts at -1, unlike the other numbers, so a wait never set stays distinct from a wait of 0.
     */
    private long stratifyBestWaiting = -1;
    /**
     * An int hash code given by the caller; equal codes need not mean the same object.
     */
    private int targetAdWorkerHashCode;
    /**
     * The impression counters are plain ints set by the caller; nothing here increments them.
     */
    private int todayImpTimes;
    private int totalImpTimes;
    private double trueEcpm;
    private int unitRequestNum;
    private int unitRequestType;
    private boolean useLocalStg;
    private int weight;
    private String vAdPosId;
    private String vAdPosName;

    public void setAccessible(String accessible) {
        this.accessible = accessible;
    }
    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }
    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }
    public String getAdAppName() {
        return adAppName;
    }
    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }
    public String getAdAppPackageName() {
        return adAppPackageName;
    }
    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }
    public long getAdClickTake() {
        return adClickTake;
    }
    public void setAdClickTake(long adClickTake) {
        this.adClickTake = adClickTake;
    }
    public long getAdCloseTake() {
        return adCloseTake;
    }
    public void setAdCloseTake(long adCloseTake) {
        this.adCloseTake = adCloseTake;
    }
    public String getAdDesc() {
        return adDesc;
    }
    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }
    public double getAdEcpm() {
        return adEcpm;
    }
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }
    public String getAdEcpmReveal() {
        return adEcpmReveal;
    }
    public void setAdEcpmReveal(String adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }
    public String getAdFromId() {
        return adFromId;
    }
    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
    }
    public long getAdImpressingTake() {
        return adImpressingTake;
    }
    public void setAdImpressingTake(long adImpressingTake) {
        this.adImpressingTake = adImpressingTake;
    }
    public long getAdImpressionTake() {
        return adImpressionTake;
    }
    public void setAdImpressionTake(long adImpressionTake) {
        this.adImpressionTake = adImpressionTake;
    }
    public int getAdMode() {
        return adMode;
    }
    public void setAdMode(int adMode) {
        this.adMode = adMode;
    }
    public String getAdModule() {
        return adModule;
    }
    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }
    public String getAdModuleName() {
        return adModuleName;
    }
    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }
    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }
    public String getAdPosDbId() {
        return adPosDbId;
    }
    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }
    public String getAdPosId() {
        return adPosId;
    }
    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }
    public String getAdPosName() {
        return adPosName;
    }
    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }
    public int getAdPositionType() {
        return adPositionType;
    }
    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }
    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }
    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }
    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }
    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }
    public long getAdRequestTake() {
        return adRequestTake;
    }
    public void setAdRequestTake(long adRequestTake) {
        this.adRequestTake = adRequestTake;
    }
    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }
    public void setAdRewardCloseTake(long adRewardCloseTake) {
        this.adRewardCloseTake = adRewardCloseTake;
    }
    public long getAdRewardTake() {
        return adRewardTake;
    }
    public void setAdRewardTake(long adRewardTake) {
        this.adRewardTake = adRewardTake;
    }
    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }
    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
    }
    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }
    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
    }
    public int getAdStyle() {
        return adStyle;
    }
    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }
    public String getAdStyleName() {
        return adStyleName;
    }
    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
    }
    public String getAdTitle() {
        return adTitle;
    }
    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
    public int getAdType() {
        return adType;
    }
    public void setAdType(int adType) {
        this.adType = adType;
    }
    public String getAderIds() {
        return aderIds;
    }
    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }
    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }
    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
    }
    public String getAdvertiser() {
        return advertiser;
    }
    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }
    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
    }
    public String getCachePlacementId() {
        return cachePlacementId;
    }
    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }
    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }
    public void setCachePlacementPriority(int cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }
    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }
    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
    }
    public String getCacheSourceId() {
        return cacheSourceId;
    }
    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }
    public long getCacheTake() {
        return cacheTake;
    }
    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }
    public int getConfigResultCode() {
        return configResultCode;
    }
    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }
    public String getConfigResultMessage() {
        return configResultMessage;
    }
    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }
    public String getCrowdId() {
        return crowdId;
    }
    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }
    public String getCsjRequestId() {
        return csjRequestId;
    }
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }
    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }
    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }
    public String getCurrentPlacementId() {
        return currentPlacementId;
    }
    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }
    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }
    public void setCurrentPlacementPriority(int currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }
    public String getCurrentSourceId() {
        return currentSourceId;
    }
    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }
    public double getEcpmLimit() {
        return ecpmLimit;
    }
    public void setEcpmLimit(double ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }
    public org.json.JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }
    public void setEventDataJsonObject(org.json.JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }
    public String getFillAdpos() {
        return fillAdpos;
    }
    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
    }
    public int getFillCount() {
        return fillCount;
    }
    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }
    public int getFillType() {
        return fillType;
    }
    public void setFillType(int fillType) {
        this.fillType = fillType;
    }
    public long getFinishRequestTime() {
        return finishRequestTime;
    }
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }
    public int getImpressionOrder() {
        return impressionOrder;
    }
    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }
    public int getImpressionType() {
        return impressionType;
    }
    public void setImpressionType(int impressionType) {
        this.impressionType = impressionType;
    }
    /**
     * Starts false and changes only through setInstall.
     */
    public boolean isInstall() {
        return install;
    }
    public void setInstall(boolean install) {
        this.install = install;
    }
    public Boolean getIsCilckSame() {
        return isCilckSame;
    }
    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }
    public Boolean getIsSameResource() {
        return isSameResource;
    }
    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
    }
    public Boolean getIsShowWithView() {
        return isShowWithView;
    }
    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }
    public java.util.List<String> getLimitAdId() {
        return limitAdId;
    }
    public void setLimitAdId(java.util.List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }
    public java.util.List<String> getLimitPlatform() {
        return limitPlatform;
    }
    public void setLimitPlatform(java.util.List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }
    public String getLimitStg() {
        return limitStg;
    }
    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }
    public int getLimitType() {
        return limitType;
    }
    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }
    public int getLoadMode() {
        return loadMode;
    }
    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }
    public String getMSessionId() {
        return mSessionId;
    }
    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }
    public String getMediation() {
        return mediation;
    }
    public void setMediation(String mediation) {
        this.mediation = mediation;
    }
    public String getMediationId() {
        return mediationId;
    }
    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }
    public boolean isOpenShare() {
        return openShare;
    }
    public void setOpenShare(boolean openShare) {
        this.openShare = openShare;
    }
    public String getPlacementId() {
        return placementId;
    }
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
    public String getPlacementRequestId() {
        return placementRequestId;
    }
    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }
    public String getPositionId() {
        return positionId;
    }
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
    public boolean isPredict() {
        return predict;
    }
    public void setPredict(boolean predict) {
        this.predict = predict;
    }
    public String getPredictEcpm() {
        return predictEcpm;
    }
    public void setPredictEcpm(String predictEcpm) {
        this.predictEcpm = predictEcpm;
    }
    public String getPredictId() {
        return predictId;
    }
    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }
    public int getPreloadType() {
        return preloadType;
    }
    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
    }
    public int getPriority() {
        return priority;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }
    public String getReqSessionId() {
        return reqSessionId;
    }
    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }
    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }
    public void setS2SRequestMaterialTake(long s2SRequestMaterialTake) {
        this.s2SRequestMaterialTake = s2SRequestMaterialTake;
    }
    public double getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }
    public void setS2SRequestPriceTake(double s2SRequestPriceTake) {
        this.s2SRequestPriceTake = s2SRequestPriceTake;
    }
    public String getSessionId() {
        return sessionId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public int getShowLimit() {
        return showLimit;
    }
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }
    public boolean isSingleAdOpenShare() {
        return singleAdOpenShare;
    }
    public void setSingleAdOpenShare(boolean singleAdOpenShare) {
        this.singleAdOpenShare = singleAdOpenShare;
    }
    public String getSourceId() {
        return sourceId;
    }
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }
    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        this.sourceRequestUpload = sourceRequestUpload;
    }
    public String getSourceSessionId() {
        return sourceSessionId;
    }
    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
    }
    public long getStartRequestTime() {
        return startRequestTime;
    }
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }
    public String getStgId() {
        return stgId;
    }
    public void setStgId(String stgId) {
        this.stgId = stgId;
    }
    public String getStgName() {
        return stgName;
    }
    public void setStgName(String stgName) {
        this.stgName = stgName;
    }
    public String getStgType() {
        return stgType;
    }
    public void setStgType(String stgType) {
        this.stgType = stgType;
    }
    /**
     * Returns -1 when setStratifyBestWaiting was never called.
     */
    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }
    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }
    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }
    public int getTodayImpTimes() {
        return todayImpTimes;
    }
    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }
    public int getTotalImpTimes() {
        return totalImpTimes;
    }
    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }
    public double getTrueEcpm() {
        return trueEcpm;
    }
    public void setTrueEcpm(double trueEcpm) {
        this.trueEcpm = trueEcpm;
    }
    public int getUnitRequestNum() {
        return unitRequestNum;
    }
    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }
    public int getUnitRequestType() {
        return unitRequestType;
    }
    public void setUnitRequestType(int unitRequestType) {
        this.unitRequestType = unitRequestType;
    }
    public boolean isUseLocalStg() {
        return useLocalStg;
    }
    public void setUseLocalStg(boolean useLocalStg) {
        this.useLocalStg = useLocalStg;
    }
    public int getWeight() {
        return weight;
    }
    public void setWeight(int weight) {
        this.weight = weight;
    }
    public String getvAdPosId() {
        return vAdPosId;
    }
    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }
    public String getvAdPosName() {
        return vAdPosName;
    }
    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }
}
