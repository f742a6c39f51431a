// Stand-in for Umeng's analytics SDK (com.umeng.analytics): it rests on Umeng's common SDK, which fails the JVM's
// bytecode verifier; keeps the page collection mode and sends nothing; not the real SDK.
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    private static PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {}

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
