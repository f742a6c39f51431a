// Stand-in for the Baidu ad SDK (com.baidu.mobads): the landing-page activity, a plain Activity; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
    // The stand-in opens no landing pages, so there is nothing to show over the lock screen.
    public static void canLpShowWhenLocked(boolean show) {
    }
}
