/*
 * Turns the result of a position config lookup into a single ad id for an AdLoadCallbackAdapter. A
 * usable config delivers its first item's ad id; an empty or missing config, or a lookup error,
 * goes through notifyFailure, which delivers the fallback ad id if one is set and the error
 * otherwise. Each delivery to the callback is posted with MainThreadUtils.runOnMainThread, while
 * logging and statistics reporting run on the calling thread. setLogTag and setFallbackAdId should
 * be called before the lookup result arrives, since the tag is read at once and the fallback is
 * read when the posted task runs.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置回调：取第一个配置的广告ID，在主线程回调给callback；
 * 失败时若设置了备用广告ID则回调备用ID，否则回调错误
 */
public final class AdLoader2 implements AdPositionCallback {

    /**
     * Used only as a prefix in log lines and as the position sent to statistics.
     */
    private final String positionId;

    /**
     * May be null; results are then logged but nothing is delivered.
     */
    private final AdLoadCallbackAdapter callback;

    private String logTag;

    /**
     * Read inside the posted task rather than when the failure is seen, so a value set before the
     * task runs still applies; null or empty means no fallback.
     */
    private String fallbackAdId;

    public AdLoader2(String positionId, AdLoadCallbackAdapter callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public void onPositionConfig(PositionConfigBean response) {
        long start = System.currentTimeMillis();
        // A null response, a null config list and an empty list are all treated as failure with
        // code -1, which still allows a fallback id to be delivered.
        if (response == null || response.getAdConfig() == null || response.getAdConfig().isEmpty()) {
            LogUtils2.logError(logTag, positionId + StringDecoder.decode(new byte[]{},new byte[]{}));
            notifyFailure(-1, StringDecoder.decode(new byte[]{},new byte[]{}));
            long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133425L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        LogUtils2.logDebug(logTag, positionId + StringDecoder.decode(new byte[]{},new byte[]{}));
        // Further items are ignored: for a list [A, B] the callback receives A's id, and the
        // fallback id is not used on this path even when A's id is empty.
        final PositionConfigBean.PositionConfigItem config = response.getAdConfig().get(0);
        // 直接使用第一个配置
        final String adId = config.getAdId();
        // The id is held in a final local so the posted Runnable can read it after this method has
        // returned.
        if(callback!=null) {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    callback.onAdIdReceived(adId);
                    long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133425L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdError(int code, String message) {
        long start = System.currentTimeMillis();
        LogUtils2.logError(logTag, positionId + message);
        // Unlike the empty-config path, a lookup error is also sent to StatisticsReporter with the
        // position id and message before the callback is notified.
        com.telmeno.core.statistics.StatisticsReporter.getInstance(com.telmeno.core.adcore.core.AdConfigManager.getContext()).report(3, positionId, "", "", message);
        notifyFailure(code, message);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133425L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * With a fallback id set, the code and message are dropped: for code 5 and fallback "F" the
     * callback gets onAdIdReceived("F") and no onAdError call.
     */
    private void notifyFailure(final int code, final String message) {
        long start = System.currentTimeMillis();
        if(callback==null){
            long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133425L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                if(TextUtils.isEmpty(fallbackAdId)){
                    callback.onAdError(code,message);
                }else{
                    callback.onAdIdReceived(fallbackAdId);
                }
                long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133425L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void setLogTag(String logTag) {
        long start = System.currentTimeMillis();
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133425L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void setFallbackAdId(String fallbackId) {
        long start = System.currentTimeMillis();
        this.fallbackAdId = fallbackId;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133425L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Lets callers receive just an ad id: onPositionConfig is final and does nothing, so
     * subclasses cannot take the raw config, and onAdError defaults to a no-op that subclasses may
     * override; AdLoader2 only ever calls onAdIdReceived and onAdError on it.
     */
    public abstract static class AdLoadCallbackAdapter implements AdPositionCallback {

        @Deprecated
        @Override
        public final void onPositionConfig(PositionConfigBean response) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        @Override
        public void onAdError(int code, String message) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }


        /**
         * Called on the main thread with either the first configured ad id or the fallback id.
         */
        public abstract void onAdIdReceived(String adId);
    }
}
