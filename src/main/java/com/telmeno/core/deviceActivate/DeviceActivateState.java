/*
 * Thin facade that answers the nature-channel question from the answer DeviceActivateManager
 * keeps.
 */
package com.telmeno.core.deviceActivate;

/** The device activation's state (AdSdkManager.getDeviceInfo asks it). */
public final class DeviceActivateState {
    private static final DeviceActivateState INSTANCE = new DeviceActivateState();

    private DeviceActivateState() {
    }

    public static DeviceActivateState getInstance() {
        return INSTANCE;
    }

    /** Whether the activation settled the device on the nature channel (false before the first answer). */
    public boolean isNatureChannel() {
        // The first call may read the preferences file through the manager.
        DeviceActivateBean bean = DeviceActivateManager.getInstance().getActivateBean();
        // No answer yet gives false, e.g. before the activation reply arrives.
        return bean != null && bean.isNatureChannel;
    }
}
