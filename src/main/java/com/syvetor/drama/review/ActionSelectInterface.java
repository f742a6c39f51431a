/*
 * Forwards text reported by WebView page script to a replaceable SelectCallback.
 */
package com.syvetor.drama.review;

import android.webkit.JavascriptInterface;

public class ActionSelectInterface {

    private SelectCallback actionSelectCallback;

    public ActionSelectInterface(SelectCallback actionSelectCallback) {
        this.actionSelectCallback = actionSelectCallback;
    }
    
    /**
     * Page script can call this once the object is added to a WebView; calls arrive off the UI
     * thread, and the text is dropped while no callback is set.
     */
    @JavascriptInterface
    public void selectTextCallback(String text) {
        if (getActionSelectCallback() != null) {
            getActionSelectCallback().onTextSelected(text);
        }
    }

    public SelectCallback getActionSelectCallback() {
        return actionSelectCallback;
    }

    public void setActionSelectCallback(SelectCallback actionSelectCallback) {
        this.actionSelectCallback = actionSelectCallback;
    }

    public interface SelectCallback {
        void onTextSelected(String text);
    }

}
