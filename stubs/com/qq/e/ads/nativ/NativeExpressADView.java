// Stand-in for the GDT ad SDK (com.qq.e): one express ad view, as wide as asked; rendering succeeds at once, and the
// view reports an exposure once on screen and a click when clicked; no bid price is known; not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        if (adSize.getWidth() > 0) {
            setMinimumWidth(Math.round(adSize.getWidth() * density));
        }
        if (adSize.getHeight() > 0) {
            setMinimumHeight(Math.round(adSize.getHeight() * density));
        }
        setOnClickListener(v -> listener.onADClicked(this));
        // Runs once the view is attached to a window.
        post(() -> listener.onADExposure(this));
    }

    public void render() {
        listener.onRenderSuccess(this);
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return -1;
            }

            @Override
            public String getECPMLevel() {
                return null;
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    // Bidding results are accepted and reported nowhere.
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    /**
     * Holds nothing to release, while the SDK's destroy frees the ad's resources.
     */
    public void destroy() {
    }
}
