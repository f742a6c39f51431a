/*
 * Base listener with empty defaults, so subclasses override only the events they need. Three
 * events forward to a shorter hook: both failure forms end in onError(String), onAdClosed calls
 * onClosed, and onRewardFinish calls onCompleted. A subclass overriding a forwarding event must
 * call super to keep its hook firing.
 */
package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.ErrorInfo;

/**
 * Events of one ad. The plain events feed the short forms: a failure {@link #onError(String)},
 * a close {@link #onClosed()}, a finished video or reward {@link #onCompleted()}.
 */
public class AdListener {

    public void onError(ErrorInfo errorInfo) {
        // A null ErrorInfo still reports a failure, with a null message.
        onAdFailed(errorInfo == null ? null : errorInfo.getMessage());
    }

    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
        onError(msg);
    }

    public void onAdClicked() {
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed() {
    }

    public void onAdClosed() {
        onClosed();
    }

    /**
     * Unlike onRewardFinish, a finished video does not reach onCompleted.
     */
    public void onVideoFinish() {
    }

    public void onRewardFinish() {
        onCompleted();
    }

    public void onSkippedVideo() {
    }

    public void onStimulateSuccess() {
    }

    public void onAdExposed() {
    }

    public void onClosed() {
    }

    public void onError(String errorMsg) {
    }

    public void onCompleted() {
    }
}
