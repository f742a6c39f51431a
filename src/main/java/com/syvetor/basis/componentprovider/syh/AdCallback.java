/*
 * Maps three AdListener events onto shorter hooks. Each override calls super first, so the base
 * class's own forwarding still runs.
 */
package com.syvetor.basis.componentprovider.syh;

/** An {@link AdListener} with short forms: loaded, failed, rewarded, closed. */
public class AdCallback extends AdListener {

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        onLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        // Through super the message also reaches onError(String), so a subclass overriding both
        // hears one failure twice, onError first.
        super.onAdFailed(msg);
        onFailed(msg);
    }

    @Override
    public void onRewardFinish() {
        // Through super, onCompleted fires before onRewarded.
        super.onRewardFinish();
        onRewarded();
    }

    public void onLoaded() {
    }

    public void onFailed(String msg) {
    }

    public void onRewarded() {
    }
}
