/*
 * Contract for loading an entrance by id and a fragment for a type, channel and category. The
 * DefaultModule fallback reports an error through ContentLogger. It still returns new
 * FunctionXiaomanEntrance and SimpleXiaomanFragment objects, so callers never receive null from
 * it.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

public interface IXiaomanSceneModule extends ContentModule {
    XiaomanEntrance loadEntrance(String entranceId);
    XiaomanFragment loadFragment(Activity context, String type, String channel, String category);
    public static final class DefaultModule extends DefaultContentModule
        implements IXiaomanSceneModule{
        /**
         * Decoded once at class load and shared by both methods.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Builds a new FunctionXiaomanEntrance on every call regardless of entranceId, after
         * showing the error.
         */
        @Override
        public XiaomanEntrance loadEntrance(String entranceId) {
            long start = System.currentTimeMillis();
            ContentLogger.errorWithToast(ERROR_MSG);
            XiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140813L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return entrance;
        }

        /**
         * Each call yields a fresh SimpleXiaomanFragment. The activity and the three strings are
         * not used.
         */
        @Override
        public XiaomanFragment loadFragment(Activity context, String type, String channel, String category) {
            long start = System.currentTimeMillis();
            ContentLogger.errorWithToast(ERROR_MSG);
            XiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140813L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fragment;
        }
    }
}
