/*
 * Declares the module contract for loading info and launching an activity-based flow, plus an
 * isEnabled switch. DefaultModule is the fallback implementation. Each of its actions shows an
 * error through ContentLogger.errorWithToast and does nothing else, and isEnabled reports false so
 * callers can tell it apart.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.AltContentLauncher;
import unnamed.InfoLoader;
import unnamed.RequestConfig;

public interface ActivityModule extends InfoLoader, AltContentLauncher, ContentModule{
    boolean isEnabled();
    /**
     * Inherits getCode, which returns Integer.MAX_VALUE, and inherits init from AbstractModule.
     */
    final class DefaultModule extends DefaultContentModule implements ActivityModule{
        /**
         * Only reports the error. No info is loaded and none of the arguments are used.
         */
        @Override
        public void loadInfo(Context context, InfoConfig request, ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            final String MSG = new String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ContentLogger.errorWithToast(MSG);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140811L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Takes the same error path as loadInfo, and the activity is not started.
         */
        @Override
        public void launch(Activity context, RequestConfig request, ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            final String MSG = new String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ContentLogger.errorWithToast(MSG);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140811L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Always false for this fallback, so a caller can check whether a real module was
         * registered.
         */
        @Override
        public boolean isEnabled() {
            long start = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140811L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }
}
