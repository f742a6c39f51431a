/*
 * Declares the contract for fetching promotional material and reporting display and click
 * statistics, with single and batch listener callbacks, plus a placeholder implementation. Callers
 * request material through loadMaterial or loadMaterials and receive it through the matching
 * listener. The stat methods take either no argument or a specific material. The nested
 * FunctionXiaomanEntrance satisfies every method without fetching anything or calling any
 * listener, so code holding it never gets a success or error callback.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public interface XiaomanEntrance {

    /**
     * Receives one material on success, or an error code and message on failure.
     */
    interface MaterialListener {
        void onSuccess(XiaomanMaterial xiaomanMaterial);

        void onError(String errorCode, String errorMessage);
    }

    /**
     * Batch variant of MaterialListener, delivering the loaded materials as one list.
     */
    interface MaterialsListener {
        void onSuccess(List<XiaomanMaterial> xiaomanMaterials);

        void onError(String errorCode, String errorMessage);
    }

    //获得一个素材填充
    void loadMaterial(MaterialListener listener);

    //获得多个素材填充
    void loadMaterials(MaterialsListener listener);

    //展示统计
    void statShow();

    /**
     * Records a display for the given material rather than for the entrance as a whole.
     */
    void statShow(XiaomanMaterial xiaomanMaterial);

    //点击统计
    void statClick();

    /**
     * Records a click for the given material rather than for the entrance as a whole.
     */
    void statClick(XiaomanMaterial xiaomanMaterial);

    /**
     * Stub implementation whose methods only read the clock twice; they never touch their
     * arguments or listeners, and they keep no state.
     */
    class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void loadMaterial(MaterialListener listener) {
            long t = System.currentTimeMillis();
            // t becomes the milliseconds elapsed between the two clock reads, and the print below
            // runs only if that exceeds the fixed threshold.
            t = System.currentTimeMillis() - t;
            if (t > 1687685140823l) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            long t = System.currentTimeMillis();
            t = System.currentTimeMillis() - t;
            if (t > 1687685140823l) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow() {
            long t = System.currentTimeMillis();
            t = System.currentTimeMillis() - t;
            if (t > 1687685140823l) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow(XiaomanMaterial xiaomanMaterial) {
            long t = System.currentTimeMillis();
            t = System.currentTimeMillis() - t;
            if (t > 1687685140823l) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick() {
            long t = System.currentTimeMillis();
            t = System.currentTimeMillis() - t;
            if (t > 1687685140823l) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick(XiaomanMaterial xiaomanMaterial) {
            long t = System.currentTimeMillis();
            t = System.currentTimeMillis() - t;
            if (t > 1687685140823l) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
