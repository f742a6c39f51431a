/*
 * Builds the WebView in code, without a layout, and loads the intent's url once in onCreate. Back
 * presses go through the page history, and the view is destroyed together with the activity.
 */
package com.telmeno.core.adcore.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmeno.core.adcore.base.views.base.BaseActivity;

/**
 * The framework's web page (launch scheme "web page"): a WebView with JavaScript that opens the url of the
 * intent ({@link #EXTRA_URL}); back goes back in the page history first.
 */
public class CommonWebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent() != null ? getIntent().getStringExtra(EXTRA_URL) : null;
        // With no intent or an empty url, the page stays blank and the user is told nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Nulling the field after destroy makes a later onBackPressed skip the history step.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
