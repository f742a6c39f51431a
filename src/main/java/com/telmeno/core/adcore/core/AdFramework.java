/*
 * Static helpers for the privacy settings rows, plus the callback type the app supplies for its
 * own SDK start-up tasks.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.syvetor.basis.utils.AppUtils2;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.UserPrefs;

/** The ad framework's account rows of the privacy settings, and the app's SDK task type. */
public final class AdFramework {
    private AdFramework() {
    }

    /** The app's SDK tasks, run when the framework starts (AdParams.getSdkTaskRunner). */
    public interface SdkTaskRunner {
        void run();
    }

    /** Withdraws the privacy consent: the app starts again and asks for it anew. */
    public static void withdrawConsent(Activity activity) {
        // The consent flag is cleared before the restart, so the restarted process finds no
        // consent and asks again.
        UserPrefs.getInstance().clearPrivacyAgreed();
        ProcessPhoenix.restartApp(activity);
    }

    /** Signs out: the login token is removed and the settings page closes. */
    public static void signOut(Activity activity) {
        // The token is cleared first; finishing the activity only closes the page.
        AppUtils2.clearToken();
        activity.finish();
    }
}
