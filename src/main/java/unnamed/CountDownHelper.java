/*
 * Runs a five-second countdown and reports the remaining whole seconds to a callback about every
 * half second. The static startTimer builds the helper, and its private constructor creates and
 * immediately starts an Android CountDownTimer. The returned instance is the only handle the
 * caller gets for stopping the countdown through cancel.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {
    /**
     * Total countdown length of 5000 ms. The constructor pairs it with a 500 ms tick interval, so
     * there are roughly ten ticks.
     */
    private static final long DURATION_MILLIS = TimeUnit.SECONDS.toMillis(5);
    /**
     * Created and started in the constructor; cancel stops it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Construction already starts the timer, so the caller receives a running countdown and must
     * keep the returned instance to be able to cancel it.
     */
    public static CountDownHelper startTimer(Callback callback) {
        long startTime = System.currentTimeMillis();

        CountDownHelper countDownHelper = new CountDownHelper(callback);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133583L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return countDownHelper;
    }

    /**
     * Stops further onTick and onFinish calls. It returns without doing anything when no timer is
     * held.
     */
    public void cancel() {
        long startTime = System.currentTimeMillis();

        if (countDownTimer == null) {
            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1687685133583L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        countDownTimer.cancel();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133583L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private CountDownHelper(Callback callback) {
        countDownTimer = new CountDownTimer(DURATION_MILLIS, 500) {
            // onFinish does not call the callback, so the caller gets no separate signal when the
            // countdown ends.
            @Override
            public void onFinish() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;

                if (elapsed > 1687685133583L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();

                // Integer division truncates the remaining time to whole seconds. For example,
                // 4999 ms reports 4 and 999 ms reports 0.
                callback.accept((int) (millisUntilFinished / 1000));

                long elapsed = System.currentTimeMillis() - startTime;

                if (elapsed > 1687685133583L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        countDownTimer.start();
    }
}
