/*
 * Position-id naming over AdParams; both accessors read and write adUnitId.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** {@link AdParams} named by its position id. */
public class AdRequestBean extends AdParams {

    public String getPositionId() {
        return getAdUnitId();
    }

    public void setPositionId(String positionId) {
        setAdUnitId(positionId);
    }
}
