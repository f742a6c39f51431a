/*
 * Paired hooks that receive the DWebView at creation and at destruction, so a bridge can set
 * itself up and release what it holds for each view.
 */
package com.syvetor.basis.componentprovider.web;

import wendu.dsbridge.DWebView;

/** The JavaScript bridge object a business module adds to the app's web views. */
public interface WebInterface {
    void onCreate(DWebView webView);

    void onDestroy(DWebView webView);
}
