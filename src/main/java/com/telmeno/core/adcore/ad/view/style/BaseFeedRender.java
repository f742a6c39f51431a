/*
 * Adds close behaviour to feed-style native ad renders. After the parent class binds the ad data,
 * the close button is shown. Tapping it takes the ad container out of the view tree, and also its
 * parent when that parent is one of the wrapper types. It then tells the ad's listener that the ad
 * was closed and records the click with the Sensors Data auto-track helper.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.BaseAdWrapper;
import unnamed.ViewUtils;

public abstract class BaseFeedRender extends BaseNativeAdRender {


    public BaseFeedRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);

    }

    @Override
    public void setNativeDate(final BaseAdWrapper<?> adWrapper) {
        long vipgift_b = System.currentTimeMillis();
        super.setNativeDate(adWrapper);
        View closeBtn = getCloseBtn();
        // With a null wrapper or no close button, the button is left exactly as the layout set it,
        // with no visibility change and no click handler.
        if (null != adWrapper && null != closeBtn) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(v -> {
                long vipgift_l = System.currentTimeMillis();
                // The parent is read before mAdContainer is removed, while the container is still
                // attached, so the wrapper check sees the real enclosing view.
                ViewGroup parent = (ViewGroup) mAdContainer.getParent();
                if (parent != null) {
                    try {
                        String className = parent.getClass().getName();
                        // The parent is removed as well when it is one of the known wrapper containers
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className)) {
                            ViewUtils.removeFromParent(parent);
                        }
                    } catch (Exception ignored) {}
                }

                // Each removal has its own catch, so a failure while removing the parent still
                // lets the container removal and the close callback run.
                try {
                    ViewUtils.removeFromParent(mAdContainer);
                } catch (Exception ignored) {}

                // The listener is fetched from the wrapper at tap time rather than at bind time,
                // so a listener set after binding still receives onAdClosed.
                IAdListener listener = adWrapper.getAdListener();
                if (listener != null) {
                    listener.onAdClosed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long vipgift_s = System.currentTimeMillis() - vipgift_l;
                if (vipgift_s > 1687685133508L) {
                    System.out.println(vipgift_s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long vipgift_t = System.currentTimeMillis() - vipgift_b;
        if (vipgift_t > 1687685133508L) {
            System.out.println(vipgift_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
