/*
 * Captures the debug state when the object is built; apply() pushes it to the log utility. There
 * is no setter.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import com.syvetor.basis.utils.DebugUtils;

import unnamed.LogUtils2;

/** Process-wide options of the ad SDK, applied before it starts: its log output follows the debug switch. */
public class SyhOptions {
    /**
     * Read once at construction, so a later debug change needs a new instance.
     */
    private boolean logEnabled = DebugUtils.isDebug();

    public void apply() {
        LogUtils2.setEnabled(logEnabled);
    }
}
