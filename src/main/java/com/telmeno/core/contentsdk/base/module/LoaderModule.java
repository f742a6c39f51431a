/*
 * Contract for loading info and for creating an InfoProvider from a context, an InfoConfig and a
 * ContentConfig. The DefaultModule fallback treats the two calls differently. loadInfo only shows
 * an error through ContentLogger, while createLoader returns a new
 * InfoProvider.DefaultInfoProvider with no error, so provider-building callers keep working when
 * nothing else is registered.
 */
package com.telmeno.core.contentsdk.base.module;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoProvider;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.InfoLoader;

public interface LoaderModule extends InfoLoader, ContentModule {
    InfoProvider createLoader(Context context, InfoConfig config, ContentConfig contentConfig);

    final class DefaultModule extends DefaultContentModule implements LoaderModule {
        /**
         * Shows the error toast only, and no info is requested.
         */
        @Override
        public void loadInfo(Context context, InfoConfig config, ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            final String MSG = new String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ContentLogger.errorWithToast(MSG);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140811L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Returns a new DefaultInfoProvider on each call, and none of the arguments are passed to
         * it.
         */
        @Override
        public InfoProvider createLoader(Context context, InfoConfig config, ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            InfoProvider.DefaultInfoProvider ret = new InfoProvider.DefaultInfoProvider();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140810L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ret;
        }
    }
}
