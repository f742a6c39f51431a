/*
 * Thin wrapper over MMKV.mmkvWithID, and create is an alias. MMKV must be initialised before
 * either is called.
 */
package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * Opens the MMKV store of an id.
 */
public final class MmkvFactory {
    private MmkvFactory() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }

    public static MMKV create(String id) {
        return getMmkv(id);
    }
}
