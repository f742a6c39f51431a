/*
 * Adapts AdListener to preloading. A failure reaches onError(String) through super and then
 * onFail; a load reaches onSuccess.
 */
package com.syvetor.basis.componentprovider.syh;

/** An {@link AdListener} for a preload: success when the ad is loaded, failure with the reason. */
public class LoadCallback extends AdListener {

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        onSuccess();
    }

    @Override
    public void onAdFailed(String msg) {
        super.onAdFailed(msg);
        onFail(msg);
    }

    public void onSuccess() {
    }

    public void onFail(String error) {
    }
}
