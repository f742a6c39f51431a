/*
 * Tip-ad request whose key is stored as adUnitId.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** {@link AdParams} of a tip ad, named by its key (the ad position). */
public class TipConfig extends AdParams {

    public void setKey(String key) {
        setAdUnitId(key);
    }
}
