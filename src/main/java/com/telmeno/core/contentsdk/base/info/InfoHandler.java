/*
 * Success gives the provider and its channel ids; failures arrive through the inherited
 * LoadErrorListener method.
 */
package com.telmeno.core.contentsdk.base.info;

import com.telmeno.core.contentsdk.base.LoadErrorListener;

import java.util.List;

/**
 * Receives the provider of an info request and its channel ids (set with {@link InfoConfig.Builder#setHandler}).
 */
public interface InfoHandler extends LoadErrorListener {

    void onLoaded(InfoProvider provider, List<String> channels);
}
