/*
 * Adds a fire-and-forget script call on top of the two-argument evaluateJavascript.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/** The app's web view: a DSBridge web view that runs scripts on the main thread. */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs a script in the page, ignoring its result. */
    public void evaluateJavascript(String script) {
        // post queues the call on the view's UI thread, so the method may be called from any
        // thread and the script runs later, not inline.
        post(() -> evaluateJavascript(script, null));
    }
}
