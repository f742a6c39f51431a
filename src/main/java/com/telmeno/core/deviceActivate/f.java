package com.telmeno.core.deviceActivate;

/** The device activation's state under its obfuscated name (AdSdkManager.getDeviceInfo asks it). */
public final class f {
    private static final f INSTANCE = new f();

    private f() {
    }

    public static f a() {
        return INSTANCE;
    }

    /** Whether the activation settled the device on the nature channel (false before the first answer). */
    public boolean c() {
        DeviceActivateBean bean = DeviceActivateManager.getInstance().getActivateBean();
        return bean != null && bean.isNatureChannel;
    }
}
