/*
 * A plain bean for one ad event, holding ad identity fields, click, detail and view fields, and
 * free extras. Each is a private field behind a getter and setter with no checks. Nothing is
 * derived here, so values are only what the caller set. Unset numbers read as 0 and unset strings
 * as null, so a zero count cannot be told apart from a count never set.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * One ad event (view/click/detail) with the ad it belongs to, reported by AdStatisticsReporter.
 */
public class AdEventBean {
    /**
     * adId and adName sit beside realAdId and realAdName; the pairs are set separately and neither
     * is filled from the other.
     */
    private String adId;
    private String adName;
    private String adPage;
    private String adSource;
    private int adStyle;
    private int adType;
    /**
     * The click fields are plain ints that setters overwrite; nothing here counts clicks, so
     * clickCount is whatever the caller last stored.
     */
    private int clickArea;
    private int clickCount;
    private int clickPosition;
    private String detailPage;
    private String detailSource;
    private int detailStyle;
    private int detailType;
    /**
     * Typed Object, so any value can go here; the getter returns the same object that was set, not
     * a copy.
     */
    private Object extra;
    private String extraInfo;
    private int loadMode;
    private int priority;
    private String realAdId;
    private String realAdName;
    /**
     * requestId and sessionId are independent strings; nothing here ties the event to a request or
     * session beyond what the caller stores.
     */
    private String requestId;
    private String sessionId;
    private int viewCount;
    /**
     * Three longs describing the view; they start at 0 and are not related to one another here, so
     * each holds exactly what was set.
     */
    private long viewDuration;
    private long viewInterval;
    private long viewTimestamp;

    public String getAdId() {
        return adId;
    }
    public void setAdId(String adId) {
        this.adId = adId;
    }
    public String getAdName() {
        return adName;
    }
    public void setAdName(String adName) {
        this.adName = adName;
    }
    public String getAdPage() {
        return adPage;
    }
    public void setAdPage(String adPage) {
        this.adPage = adPage;
    }
    public String getAdSource() {
        return adSource;
    }
    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }
    public int getAdStyle() {
        return adStyle;
    }
    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }
    public int getAdType() {
        return adType;
    }
    public void setAdType(int adType) {
        this.adType = adType;
    }
    public int getClickArea() {
        return clickArea;
    }
    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }
    public int getClickCount() {
        return clickCount;
    }
    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
    public int getClickPosition() {
        return clickPosition;
    }
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }
    public String getDetailPage() {
        return detailPage;
    }
    public void setDetailPage(String detailPage) {
        this.detailPage = detailPage;
    }
    public String getDetailSource() {
        return detailSource;
    }
    public void setDetailSource(String detailSource) {
        this.detailSource = detailSource;
    }
    public int getDetailStyle() {
        return detailStyle;
    }
    public void setDetailStyle(int detailStyle) {
        this.detailStyle = detailStyle;
    }
    public int getDetailType() {
        return detailType;
    }
    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }
    public Object getExtra() {
        return extra;
    }
    public void setExtra(Object extra) {
        this.extra = extra;
    }
    public String getExtraInfo() {
        return extraInfo;
    }
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
    public int getLoadMode() {
        return loadMode;
    }
    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }
    public int getPriority() {
        return priority;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public String getRealAdId() {
        return realAdId;
    }
    public void setRealAdId(String realAdId) {
        this.realAdId = realAdId;
    }
    public String getRealAdName() {
        return realAdName;
    }
    public void setRealAdName(String realAdName) {
        this.realAdName = realAdName;
    }
    public String getRequestId() {
        return requestId;
    }
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    public String getSessionId() {
        return sessionId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public int getViewCount() {
        return viewCount;
    }
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
    public long getViewDuration() {
        return viewDuration;
    }
    public void setViewDuration(long viewDuration) {
        this.viewDuration = viewDuration;
    }
    public long getViewInterval() {
        return viewInterval;
    }
    public void setViewInterval(long viewInterval) {
        this.viewInterval = viewInterval;
    }
    public long getViewTimestamp() {
        return viewTimestamp;
    }
    public void setViewTimestamp(long viewTimestamp) {
        this.viewTimestamp = viewTimestamp;
    }
}
