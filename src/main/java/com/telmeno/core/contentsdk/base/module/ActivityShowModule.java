/*
 * Contract for launching an activity-based show flow through AltContentLauncher. Its nested
 * DefaultModule only reports an error.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.AltContentLauncher;
import unnamed.RequestConfig;

public interface ActivityShowModule extends AltContentLauncher, ContentModule{
    final class DefaultModule extends DefaultContentModule implements ActivityShowModule {
        /**
         * Shows the error toast via ContentLogger and returns without using the activity, request
         * or config.
         */
        @Override
        public void launch(Activity context, RequestConfig request, ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            final String MSG = new String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ContentLogger.errorWithToast(MSG);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140812L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
