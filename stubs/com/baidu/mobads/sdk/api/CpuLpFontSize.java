// Stand-in for the Baidu content SDK (com.baidu.mobads): the font sizes a content landing page can use; not the real SDK.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL,
    REGULAR,
    LARGE
}
