package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvetor.basis.utils.AppUtils2;

import wendu.dsbridge.DWebView;

/** The app's web view: a DSBridge web view with the app's settings; runs scripts on the main thread. */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        super(context);
        AppUtils2.setupWebView(this);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils2.setupWebView(this);
    }

    /** Runs a script in the page, ignoring its result. */
    public void evaluateJavascript(String script) {
        post(() -> evaluateJavascript(script, null));
    }
}
