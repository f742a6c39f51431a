/*
 * Opens MMKV stores by name through MmkvFactory. The static openStore does the work, and the
 * singleton's getMmkv, which MmkvManager and MmkvProvider both call, hands on to it.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

import com.telmeno.core.base.utils.MmkvFactory;

public class MmkvHelper {
    /**
     * The clock readings bracket only the MmkvFactory call, and the store is returned whatever
     * they show.
     */
    public static MMKV openStore(String name){
        long startTime = System.currentTimeMillis();

        MMKV mmkv = MmkvFactory.getMmkv(name);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133583L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mmkv;
    }

    private static final MmkvHelper INSTANCE = new MmkvHelper();

    public static MmkvHelper getInstance() {
        return INSTANCE;
    }

    /** The store of this name. */
    public MMKV getMmkv(String name) {
        return openStore(name);
    }
}
