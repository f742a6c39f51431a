/*
 * A success carries the channel id with its items; a failure carries only a message.
 */
package com.telmeno.core.contentsdk.base.info;

import java.util.List;

/**
 * Receives the pages of items an {@link InfoProvider} loads for a channel.
 */
public interface ContentLoadListener {

    void onLoadedContent(String channelId, List<ContentInfo> items);

    void onLoadedContentError(String message);
}
