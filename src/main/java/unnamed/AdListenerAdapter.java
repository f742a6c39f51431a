/*
 * Gives each of its listener callbacks the same body: read the clock twice, subtract, and print a
 * console line only if the difference exceeds a fixed threshold. No callback reads its argument or
 * keeps any state, so one instance can serve any number of ads, and a subclass can override just
 * the callbacks it reacts to while the rest keep this body.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class AdListenerAdapter implements IAdListener2 {
    @Override
    public void onAdLoaded() {
        // startTime and _elapsed are locals, so nothing is shared between callbacks or between
        // calls.
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        // Output happens only when this comparison holds; the line is the elapsed value followed
        // by a decoded suffix.
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String msg) {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This no-argument overload and the ErrorInfo overload below have identical bodies, so
     * whichever one a caller invokes, the effect is the same.
     */
    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward) {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - startTime;
        if (_elapsed > 1687685133423L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
