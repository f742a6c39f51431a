/*
 * Public fields start at 0 or null; logConfig must be set before use.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** Start parameters of the ad core: base and extra options, a secondary option and the log channels. */
public class SdkInitParams {
    public int baseOption;
    public String extraOption;
    public String secondaryOption;
    public LogConfigBean logConfig;
}
