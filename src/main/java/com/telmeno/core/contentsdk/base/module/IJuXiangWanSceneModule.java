/*
 * Contract for a scene module that is started with an activity and a SceneConfig, told which
 * JuXiangWanLabel to show, and given an IntegralCallback. The DefaultModule fallback answers each
 * of the three calls with the same error toast from ContentLogger and keeps no state. A label or
 * listener passed to it is dropped, and startSdk starts nothing.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.scene.integral.callback.IntegralCallback;
import com.telmeno.core.contentsdk.base.scene.integral.callback.JuXiangWanLabel;

public interface IJuXiangWanSceneModule extends ContentModule{
    void startSdk(Activity context, SceneConfig config);

    void setShowModule(JuXiangWanLabel juXiangWanLabelEnum);

    void setListener(IntegralCallback callback);
    public static final class DefaultModule extends DefaultContentModule
            implements IJuXiangWanSceneModule{
        /**
         * Decoded once when the class initializes and shared by all three methods.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * No scene is started and the config is not read.
         */
        @Override
        public void startSdk(Activity context, SceneConfig config) {
            long start = System.currentTimeMillis();
            ContentLogger.errorWithToast(ERROR_MSG);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140812L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * The label is not stored, so later calls see no change.
         */
        @Override
        public void setShowModule(JuXiangWanLabel juXiangWanLabelEnum) {
            long start = System.currentTimeMillis();
            ContentLogger.errorWithToast(ERROR_MSG);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140812L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * The callback is not kept, so it never receives any events from this module.
         */
        @Override
        public void setListener(IntegralCallback callback) {
            long start = System.currentTimeMillis();
            ContentLogger.errorWithToast(ERROR_MSG);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140812L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
