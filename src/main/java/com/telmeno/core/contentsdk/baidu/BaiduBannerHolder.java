/*
 * Wraps an AdWorker that loads a banner into the given container and exposes the resulting view to
 * the caller. The constructor only wires the worker and its listener; no loading starts until
 * refresh() is called. When an ad loads, the listener shows it at once. When the ad is shown, the
 * listener captures the container's last child as the content view. When the ad is closed, the
 * listener notifies the dismiss listener set through setListener. Later refresh() calls either
 * reload (up to a retry cap) or re-show the captured view, and destroy() releases everything.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdListenerAdapter;
import unnamed.TextHolder;
import unnamed.ViewUtils;

public final class BaiduBannerHolder {
    /**
     * Cap checked against retryCount in refresh(); with a strict greater-than test, up to six
     * loads are attempted.
     */
    private static final int MAX_RETRY_COUNT = 5;
    /**
     * Stays null when no Activity can be found for the container, and is set back to null by
     * destroy().
     */
    private AdWorker adWorker;
    /**
     * Filled only in onAdShowed; while it is null, refresh() loads instead of showing.
     */
    private View contentView;
    private ContentBaiduInfoItemXmView.ItemDismissListener listener;
    /**
     * Counts load attempts made by refresh(); it is never reset, even after a view has been
     * captured.
     */
    private int retryCount;

    public BaiduBannerHolder(ViewGroup viewGroup, TextHolder textHolder) {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(viewGroup);

        // The worker needs an Activity, so a container whose context leads to no Activity leaves
        // adWorker null and the holder inert.
        final Activity activity = ActivityUtils.getActivityByContext(viewGroup.getContext());
        if (activity == null) {
            return;
        }
        adWorker = new AdWorker(activity,
                new SceneAdRequest(textHolder.getValue()),
                adWorkerParams);
        // All three callbacks reach back into this holder's fields, so they see the nulls that
        // destroy() leaves behind.
        adWorker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // Shows the ad as soon as it loads, in the same Activity the worker was built
                // with.
                adWorker.show(activity);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133181L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdShowed() {
                long startTime = System.currentTimeMillis();
                // A callback that arrives after destroy() finds no worker and does nothing.
                if (adWorker == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1687685133181L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                AdWorkerParams adWorkerParams = adWorker.getAdWorkerParams();
                ViewGroup adViewGroup = adWorkerParams == null ? null : adWorkerParams.getBannerContainer();
                if (adViewGroup != null) {
                    // The shown banner is taken to be the most recently added child; for an empty
                    // container the index is -1, and ViewGroup.getChildAt returns null, so
                    // contentView stays null.
                    contentView = adViewGroup.getChildAt(adViewGroup.getChildCount() - 1);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133181L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();
                if (listener != null) {
                    // Passes back the same TextHolder whose value built the ad request, so the
                    // receiver can tell which item closed.
                    listener.onItemDismissed(textHolder);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133181L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
    }

    /**
     * Closes are reported only if a listener is set before they occur; passing null stops the
     * notifications.
     */
    public void setListener(ContentBaiduInfoItemXmView.ItemDismissListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133182L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns null until an ad has been shown, and again after destroy().
     */
    public View getView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133182L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return contentView;
    }

    public void refresh() {
        long startTime = System.currentTimeMillis();
        // No captured view means nothing has been shown yet, so this branch requests another load
        // rather than showing a view.
        if (contentView == null) {
            // Reload the ad until the retry limit is exceeded
            if (retryCount > MAX_RETRY_COUNT) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133182L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }
            // Example: calls made with counts 0 through 5 each load and raise the count, and the
            // call that finds 6 returns, giving six loads in total.
            retryCount++;
            // With no worker, the attempt is still counted but nothing loads.
            if (adWorker != null) {
                adWorker.load();
            }
        } else {
            // A captured view is handed to ViewUtils.show rather than loading a new ad.
            ViewUtils.show(contentView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133182L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Clearing the listener stops later close callbacks from reaching it. Once the worker is null,
     * refresh() only raises retryCount.
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        contentView = null;
        listener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133182L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
