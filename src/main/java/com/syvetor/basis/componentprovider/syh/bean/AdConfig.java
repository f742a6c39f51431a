/*
 * An AdParams whose tag is stored as the ad unit id.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** {@link AdParams} named by a tag (the ad position). */
public class AdConfig extends AdParams {

    public void setTag(String tag) {
        setAdUnitId(tag);
    }
}
