/*
 * Implements each AdObjectListener callback defined here as a method that does nothing, so it can
 * be passed wherever a listener must not be null, or extended to override only the callbacks of
 * interest.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 所有回调都为空实现的监听器
 */
public class EmptyAdListener implements AdObjectListener {
    @Override
    public void onAdResult(Object ad) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdLoaded() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdFailed(String s) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdClicked() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdShowed() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdShowFailed() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdClosed() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onSkippedVideo() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onVideoFinish() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onStimulateSuccess() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onRewardFinish() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1687685133424L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
