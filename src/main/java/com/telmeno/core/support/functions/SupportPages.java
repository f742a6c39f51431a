/*
 * Opens the pages behind the privacy settings rows. Web pages go through openWebPage, which starts
 * CommonWebViewActivity with the URL as an extra. The SDK list and the personal data list reuse
 * the privacy policy URL. Permissions open the system's details page for this app.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.syvetor.drama.constant.RouteConstants;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

import unnamed.UrlBuilder;

/**
 * The support pages that the privacy settings rows open (PrivacySettingActivity calls them):
 * the privacy policy, the user terms, the SDK list, the permissions, the feedback and the personal data list.
 */
public final class SupportPages {
    private SupportPages() {
    }

    /** The privacy policy. */
    public static void openPrivacyPolicy(Activity activity) {
        openWebPage(activity, UrlBuilder.buildPrivacyUrl());
    }

    /** The user terms. */
    public static void openUserTerms(Activity activity) {
        openWebPage(activity, UrlBuilder.buildAgreementUrl());
    }

    /** The list of third-party SDKs, a part of the privacy policy. */
    public static void openSdkList(Activity activity) {
        openPrivacyPolicy(activity);
    }

    /** The list of collected personal data, a part of the privacy policy. */
    public static void openPersonalDataList(Activity activity) {
        openPrivacyPolicy(activity);
    }

    /** The permissions: the system's settings page of this app. */
    public static void openPermissionSettings(Activity activity) {
        // The "package:" URI built from this app's own package name makes the settings screen show
        // this app's details.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** The feedback page. */
    public static void openFeedback(Activity activity) {
        openWebPage(activity, RouteConstants.INSTANCE.getFeedbackUrl());
    }

    private static void openWebPage(Activity activity, String url) {
        // The URL travels as the EXTRA_URL extra, which CommonWebViewActivity reads to load the
        // page on top of the calling activity.
        activity.startActivity(new Intent(activity, CommonWebViewActivity.class).putExtra(CommonWebViewActivity.EXTRA_URL, url));
    }
}
