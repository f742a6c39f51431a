/*
 * Builds on the parent style's layout. After the parent constructor runs, it appends a vertical
 * block of four small text lines to mAdContainer. Each setter fills one line and hides it when the
 * value is empty, so missing facts take no space and the lines keep a fixed order.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The feed card of style 2 with the compliance facts of a downloadable app under it: version, developer,
 * privacy agreement and permissions (as the network gives them), one line each.
 */
public class NativeAdStyle29 extends NativeAdStyle2 {
    private final LinearLayout appInfoLayout;
    private final TextView versionTV;
    private final TextView authorTV;
    private final TextView privacyTV;
    private final TextView permissionsTV;

    public NativeAdStyle29(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        appInfoLayout = new LinearLayout(context);
        appInfoLayout.setOrientation(LinearLayout.VERTICAL);
        versionTV = addLine(context);
        authorTV = addLine(context);
        privacyTV = addLine(context);
        permissionsTV = addLine(context);
        // mAdContainer comes from the parent class. The info block is added after whatever the
        // parent placed there, so it appears below that content.
        mAdContainer.addView(appInfoLayout);
    }

    private TextView addLine(Context context) {
        TextView textView = new TextView(context);
        // Text size is 10sp, the default unit of setTextSize.
        textView.setTextSize(10);
        // Every line starts hidden and is shown only when its setter receives a non-empty value.
        textView.setVisibility(TextView.GONE);
        appInfoLayout.addView(textView);
        return textView;
    }

    private static void show(TextView textView, String value) {
        textView.setText(value);
        // TextUtils.isEmpty is true for both null and "", so passing null also hides the line.
        textView.setVisibility(TextUtils.isEmpty(value) ? TextView.GONE : TextView.VISIBLE);
    }

    public void setAdAppVersionName(String versionName) {
        show(versionTV, versionName);
    }

    public void setAdAppAuthorName(String authorName) {
        show(authorTV, authorName);
    }

    public void setAdAppPrivacyAgreement(String privacyAgreement) {
        show(privacyTV, privacyAgreement);
    }

    public void setAdAppPermissions(String permissions) {
        show(permissionsTV, permissions);
    }
}
