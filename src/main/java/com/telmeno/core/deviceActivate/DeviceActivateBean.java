/*
 * Plain public fields that fastjson fills from the answer's data object and writes back as JSON
 * into preferences.
 */
package com.telmeno.core.deviceActivate;

/**
 * The server's answer to the device activation: natural channel or not, the attributed channel and the
 * winning ad idea (bean for fastjson).
 */
public class DeviceActivateBean {
    public boolean isNatureChannel;
    public String activityChannel;
    public String winningIdea;
}
