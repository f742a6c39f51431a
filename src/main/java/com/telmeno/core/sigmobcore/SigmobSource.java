/*
 * Registers the Sigmob ad network as an AdSource whose name comes from StringDecoder. It exposes
 * the source's app key under a Sigmob name. Each loader request is handed, together with the
 * source itself, the item, listener, params and scene id, to SigmobAdLoaderFactory.
 */
package com.telmeno.core.sigmobcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.SigmobAdLoaderFactory;

/**
 * The Sigmob ad network: its ids from the source configs (AdSource) and its loaders from {@link SigmobAdLoaderFactory}.
 * Its name is the hidden string the factory compares with.
 */
public class SigmobSource extends AdSource {
    public SigmobSource() {
        // The name is decoded when the source is constructed and handed to the AdSource
        // constructor.
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getSigmobAppKey() {
        // Returns the app key that AdSource holds for this source, unchanged.
        return getAppKey();
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // The source passes itself, so the factory can read its name and keys.
        return SigmobAdLoaderFactory.createAdLoader(context, this, item, listener, params, sceneAdId);
    }
}
