/*
 * Callback that receives a message string when loading fails.
 */
package com.telmeno.core.contentsdk.base;

public interface LoadErrorListener {
    void onLoadedError(String errorMsg);
}
