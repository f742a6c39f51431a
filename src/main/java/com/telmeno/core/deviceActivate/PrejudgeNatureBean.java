/*
 * Carries the nature flag between DeviceActivateManager and the prejudge loader.
 */
package com.telmeno.core.deviceActivate;

/**
 * The server's first guess whether the install came from the natural channel (not from an ad).
 */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
