// Stand-in for the GDT ad SDK (com.qq.e): a rewarded video; a load answers at once through the caller's listener, and
// showing plays through at once (show, exposure, video, reward with the caller's verification data, close); not the real SDK.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.AuctionlessAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD implements AuctionlessAd {

    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verificationOptions;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    // Sound is accepted and ignored: the stand-in plays no video.
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    // The bid token is accepted; the stand-in joins no bidding.
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(new AdError(4001, "no position id"));
            return;
        }
        // Both callbacks come before loadAD returns, where the SDK sends them after the load and
        // the video download.
        listener.onADLoad();
        listener.onVideoCached();
    }

    public void showAD() {
        // Nothing appears on screen, while the SDK opens a full-screen video and calls these back
        // as it plays.
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        Map<String, Object> reward = new HashMap<>();
        if (verificationOptions != null) {
            reward.put("userId", verificationOptions.getUserId());
            reward.put("customData", verificationOptions.getCustomData());
        }
        listener.onReward(reward);
        listener.onADClose();
    }

    public boolean hasShown() {
        return shown;
    }
}
