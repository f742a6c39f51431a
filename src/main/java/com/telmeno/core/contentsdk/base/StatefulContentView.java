/*
 * The host hands over its listener, which then drives the host's loading and error views.
 */
package com.telmeno.core.contentsdk.base;

/**
 * A content view (fragment) hosted by a page that shows its loading and error state.
 */
public interface StatefulContentView {

    void setStateListener(ContentStateListener listener);
}
