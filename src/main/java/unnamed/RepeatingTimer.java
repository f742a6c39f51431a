/*
 * Runs a task repeatedly on an Android Handler. schedule stores the task, start delay and
 * interval, then calls startTimer. The first run of a fresh install waits startDelay, and every
 * later tick waits intervalMillis. A boolean kept in PrefsStore records that a first run has
 * happened, so later instances resume with only the interval. stopTimer cancels pending ticks, and
 * runAndStop runs the task once immediately, leaving the timer idle. schedule must be called
 * before startTimer or runAndStop, because task is otherwise null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

class RepeatingTimer {
    /**
     * Message codes handled by TimerHandler; only TICK runs the task, while the other three just
     * decide when the first TICK is posted.
     */
    private static final int MSG_RESTART = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_TICK = 3;

    /**
     * Created with no explicit Looper, so it binds to the Looper of the thread that constructs
     * this object, and the task runs on that thread.
     */
    private Handler handler = new TimerHandler();
    private Runnable task;
    private long startDelay;
    private long intervalMillis;

    /**
     * A preferences store opened on AdConfigManager's context under a decoded name; it holds the
     * persisted flag across process restarts.
     */
    private PrefsStore prefs = new PrefsStore(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Read once at construction; true means a first tick already ran, so a start skips startDelay.
     */
    private boolean persisted = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    /**
     * Guards against queuing a second START or RESUME while ticks are already scheduled.
     */
    private boolean idle = true;

    public RepeatingTimer() {
    }

    void stopTimer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only pending TICK messages are removed, so a START or RESUME still waiting in the queue
        // will go on to post a tick.
        handler.removeMessages(MSG_TICK);
        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        idle = true;
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133343L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void startTimer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: on a fresh install (persisted false) the first tick comes after startDelay;
        // once persisted is true, it comes after intervalMillis.
        if (idle) {
            if (!persisted) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }
        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        idle = false;
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133343L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void schedule(Runnable r, long delay, long interval) {
        long currentTimeMillis = System.currentTimeMillis();
        task = r;
        this.startDelay = delay;
        this.intervalMillis = interval;
        startTimer();
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133343L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels ticks, runs the task synchronously on the caller's thread, and records the first
     * run, leaving the timer idle until startTimer is called again.
     */
    void runAndStop() {
        long currentTimeMillis = System.currentTimeMillis();
        stopTimer();
        task.run();
        if (!persisted) {
            markPersisted();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133343L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void markPersisted() {
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is updated in memory and in the store, so this instance and any later one both
        // skip the start delay.
        persisted = true;
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133343L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //handler用来处理消息
    private class TimerHandler extends Handler {
        /**
         * Dispatches the four message codes. Each tick reschedules itself, so ticks continue until
         * stopTimer removes them.
         */
        @Override
        public void handleMessage(Message msg) {
            long currentTimeMillis = System.currentTimeMillis();
            switch (msg.what) {
                // Drops any pending tick and posts a fresh one a full interval away; nothing in
                // this class sends this code.
                case MSG_RESTART: {
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
                }
                break;
                case MSG_START:
                    //发送一个惯例排序的消息
                    Message mss = Message.obtain();
                    //what代表消息的唯一标识
                    mss.what = MSG_TICK;
                    //arg1表示参数，这个参数可以被对象的消息接收方读到，arg2同样
                    mss.arg1 = (int) startDelay;
                    // arg1 carries startDelay cast to int, which lets TICK recognise the delayed
                    // first tick. With a startDelay of 5000, arg1 is 5000 and matches. Later ticks
                    // are empty messages with arg1 0, so they match only when startDelay is 0.
                    sendMessageDelayed(mss, startDelay);
                    break;
                case MSG_RESUME:
                    sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
                    break;
                case MSG_TICK:
                    task.run();
                    // A startDelay outside the int range loses bits in the cast and never matches,
                    // so the first tick would not be persisted.
                    if (msg.arg1 == startDelay) {
                        markPersisted();
                    }
                    // Every later tick waits intervalMillis regardless of startDelay.
                    sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
                    break;
            }
            long currentTimeMillis2 = System.currentTimeMillis();
            long duration = currentTimeMillis2 - currentTimeMillis;
            if (duration > 1687685133343L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
