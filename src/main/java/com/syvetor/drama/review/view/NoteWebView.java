/*
 * Switches a DWebView between two long-press behaviors. In browse mode a listener consumes every
 * long press; in collect mode the listener is removed so the default text selection can run. It
 * also registers JS objects by class name and clears the page selection through JavaScript.
 */
package com.syvetor.drama.review.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * The browser of WebBrowseActivity. In collect mode a long press selects text (the page reports the
 * selection through ActionSelectInterface); in browse mode long presses are consumed.
 */
public class NoteWebView extends DWebView {

    private boolean collectMode;

    public NoteWebView(Context context) {
        super(context);
        // Both constructors start in browse mode.
        setCollectMode(false);
    }

    public NoteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCollectMode(false);
    }

    public void setCollectMode(boolean collectMode) {
        this.collectMode = collectMode;
        if (collectMode) {
            setOnLongClickListener(null);
            setLongClickable(true);
        } else {
            // Returning true marks the long press as handled, so the WebView's own selection does
            // not start.
            setOnLongClickListener(v -> true);
        }
    }

    public boolean isCollectMode() {
        return collectMode;
    }

    /** Exposes a JS object under its class's simple name. */
    public void addJavascriptInterface(Object object) {
        if (object != null) {
            // Two objects of the same class get the same name, so the later registration replaces
            // the earlier one.
            addJavascriptInterface(object, object.getClass().getSimpleName());
        }
    }

    /** Drops the current text selection of the page. */
    public void clearSelection() {
        // Runs inside the page. The guard skips pages without getSelection, and the null callback
        // ignores the result.
        evaluateJavascript("window.getSelection && window.getSelection().removeAllRanges();", null);
        clearFocus();
    }
}
