package com.telmeno.core.adcore.core;

/** A start-up hook of the framework's parameters that the app hands none of (AdSdkManager passes null). */
public interface StartUpHook {
}
