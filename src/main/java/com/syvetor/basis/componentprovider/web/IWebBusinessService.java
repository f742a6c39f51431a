/*
 * Lets a business module initialize with a context and supply the bridge object the app's web
 * views use.
 */
package com.syvetor.basis.componentprovider.web;

import android.content.Context;

/** A business module's part in the app's web pages. */
public interface IWebBusinessService {
    void init(Context context);

    WebInterface getWebInterface();
}
