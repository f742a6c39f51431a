package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.syvetor.basis.utils.AppUtils2;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.UserPrefs;

/** The account rows of the privacy settings (PrivacySettingActivity calls them by these short names). */
public final class j {
    private j() {
    }

    /** The app's SDK tasks, run when the framework starts (AdParams.getSdkTaskRunner). */
    public interface a {
        void a();
    }

    /** Withdraws the privacy consent: the app starts again and asks for it anew. */
    public static void d(Activity activity) {
        UserPrefs.getInstance().clearPrivacyAgreed();
        ProcessPhoenix.restartApp(activity);
    }

    /** Signs out: the login token is removed and the settings page closes. */
    public static void g(Activity activity) {
        AppUtils2.clearToken();
        activity.finish();
    }
}
