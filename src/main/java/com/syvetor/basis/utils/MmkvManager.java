/*
 * An eagerly built singleton whose getStore passes the name through MmkvHelper's singleton, so it
 * opens stores exactly as MmkvProvider does.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/** Hands on to {@link MmkvHelper}. */
public final class MmkvManager {
    private static final MmkvManager INSTANCE = new MmkvManager();

    public static MmkvManager getInstance() {
        return INSTANCE;
    }

    public MMKV getStore(String name) {
        return MmkvHelper.getInstance().getMmkv(name);
    }
}
