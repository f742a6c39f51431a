/*
 * Load errors and impressions carry a message; the two click events carry no data.
 */
package com.telmeno.core.contentsdk.base.info;

/**
 * Ad and content events of an info (news) page, relayed to the caller of {@link InfoConfig.Builder#setListener}.
 */
public interface ContentAdCallback {

    void onLoadError(String message);

    void onAdImpression(String message);

    void onContentImpression(String message);

    void onAdClick();

    void onContentClick();
}
