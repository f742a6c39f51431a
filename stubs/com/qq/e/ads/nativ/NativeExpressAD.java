// Stand-in for the GDT ad SDK (com.qq.e): loads express (SDK-rendered) ads; a load answers at once through the
// caller's listener with as many ad views as asked for, sized as asked; not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * A count of 0 or less still reports onADLoaded, with an empty list; every view gets the one
 * listener and the requested size.
 */
public class NativeExpressAD {

    private final Context context;
    private final ADSize adSize;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    // The bid token is accepted; the stand-in joins no bidding.
    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener, String token) {
        this(context, adSize, posId, listener);
    }

    // Accepted and ignored: the stand-in plays no video.
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "no position id"));
            return;
        }
        List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            views.add(new NativeExpressADView(context, adSize, listener));
        }
        listener.onADLoaded(views);
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
