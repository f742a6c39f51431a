/*
 * Binds the Baidu network to the generic AdSource model. The constructor gives the superclass its
 * name, and createLoader passes every loader request on to BaiduAdLoaderFactory together with this
 * source.
 */
package com.telmeno.core.baiducore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.BaiduAdLoaderFactory;

/**
 * The Baidu ad network: its ids from the source configs (AdSource) and its loaders from {@link BaiduAdLoaderFactory}.
 * Its name is the hidden string the factory compares with.
 */
public class BaiduSource extends AdSource {
    public BaiduSource() {
        // Decodes the name from two byte arrays; every new instance decodes it again.
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Passes all arguments on unchanged, adds this source, and returns whatever loader the
        // factory builds.
        return BaiduAdLoaderFactory.createAdLoader(context, this, item, listener, params, sceneAdId);
    }
}
