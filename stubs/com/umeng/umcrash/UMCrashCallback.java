// Stand-in for Umeng's crash SDK (com.umeng.umcrash, not served by Maven): the callback that adds text to a crash
// report; not the real SDK.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
