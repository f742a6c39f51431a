// Stand-in for the Pangle drama SDK (com.bytedance.sdk.dp): listener of the drama-detail widget; every hook does nothing unless overridden; not the real SDK.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaListener {
    public interface Callback {
        void onRewardArrived();
    }

    public void onPageChange(int index, Map<String, Object> params) {
    }

    public void onVideoPlay(Map<String, Object> params) {
    }

    public void onVideoPause(Map<String, Object> params) {
    }

    public void onVideoContinue(Map<String, Object> params) {
    }

    public void onVideoCompletion(Map<String, Object> params) {
    }

    public void onSeekTo(int index, long timeMillis) {
    }

    /** Asked before an episode plays; true keeps it locked until the callback of showAdIfNeeded. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> params) {
        return false;
    }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> params) {
    }
}
