/*
 * Contract for showing fragment-based content through ContentLauncher. Its DefaultModule only
 * reports an error when asked to launch.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.AdConfig2;
import unnamed.ContentLauncher;

public interface FragmentShowModule extends ContentLauncher, ContentModule{
    final class DefaultModule extends DefaultContentModule implements FragmentShowModule {
        /**
         * Nothing is attached to the activity, and the call ends after the error toast.
         */
        @Override
        public void launch(Activity context, AdConfig2 request, ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            final String MSG = new String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ContentLogger.errorWithToast(MSG);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140813L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
