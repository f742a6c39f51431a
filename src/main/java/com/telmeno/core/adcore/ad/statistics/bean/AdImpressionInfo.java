/*
 * A pair of placement id and extra data for one impression, filled either by the constructor or by
 * the setters.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * What a network tells about one impression: the placement that filled it and its extra data.
 */
public class AdImpressionInfo {
    private String placementId;
    private Object extra;

    /**
     * Lets code that builds beans by reflection create it before setting the fields.
     */
    public AdImpressionInfo() {
    }

    public AdImpressionInfo(String placementId, Object extra) {
        this.placementId = placementId;
        this.extra = extra;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Returns the stored object itself, not a copy.
     */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
