/*
 * Preload options stored in AdParams; the key is the ad unit id.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** {@link AdParams} of a preload into a cache: the cache key and whether to keep the loaded ad cached. */
public class LoadOptions extends AdParams {
    /**
     * Defaults to false until setFlag is called.
     */
    private boolean flag;

    public String getKey() {
        return getAdUnitId();
    }

    public void setKey(String key) {
        setAdUnitId(key);
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
