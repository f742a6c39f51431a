/*
 * Base contract that every module here shares: init with the app and config, a numeric code, a
 * name, and the app context. DefaultContentModule adds code and name on top of AbstractModule and
 * is the parent of each DefaultModule in this package.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentConfig2;

public interface ContentModule {
    void init(Application application, ContentConfig2 params);
    int getCode();
    String codeName();
    Context getApplicationContent();

    class DefaultContentModule extends AbstractModule {
        /**
         * Fixed at Integer.MAX_VALUE for every default module that does not override it.
         */
        @Override
        public int getCode() {
            long start = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140811L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return Integer.MAX_VALUE;
        }

        /**
         * Returns the string from StringDecoder.decode. Nothing is cached, so the string is
         * decoded again on each call.
         */
        @Override
        public String codeName() {
            long start = System.currentTimeMillis();
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140811L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return str;
        }
    }
}
