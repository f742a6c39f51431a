/*
 * An eagerly built singleton whose getMmkv takes the same MmkvHelper path as MmkvManager.getStore
 * and differs only in the method name.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/** Hands on to {@link MmkvHelper}. */
public final class MmkvProvider {
    private static final MmkvProvider INSTANCE = new MmkvProvider();

    public static MmkvProvider getInstance() {
        return INSTANCE;
    }

    public MMKV getMmkv(String name) {
        return MmkvHelper.getInstance().getMmkv(name);
    }
}
