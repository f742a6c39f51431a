/*
 * A static facade whose methods all forward to MainThreadUtils. Several names exist for each
 * action (posting to the main thread, posting with a delay, removing a posted task, running in the
 * background), so callers can use whichever name they know.
 */
package unnamed;

/**
 * The main-thread / background poster under the name the drama screens use; every call is handed to
 * {@link MainThreadUtils}, which owns the handlers.
 */
public final class DelayedTaskUtils {

    /**
     * Private, because only the static methods are meant to be used.
     */
    private DelayedTaskUtils() {
    }

    /** Posts to the main thread. */
    public static void post(Runnable runnable) {
        MainThreadUtils.runOnMainThread(runnable);
    }

    /**
     * An alias of post with identical forwarding.
     */
    public static void runOnMainThread(Runnable runnable) {
        MainThreadUtils.runOnMainThread(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        MainThreadUtils.runOnMainThread(runnable);
    }

    /** Runs on the main thread, at once when already there. */
    public static void runTask(Runnable runnable) {
        // Unlike post, this passes false as the second argument of runOnMainThread.
        MainThreadUtils.runOnMainThread(runnable, false);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadUtils.postDelayedOnMainThread(runnable, delayMillis);
    }

    /**
     * Identical to postDelayed.
     */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        MainThreadUtils.postDelayedOnMainThread(runnable, delayMillis);
    }

    /** Removes a task posted to the main thread. */
    public static void cancel(Runnable runnable) {
        MainThreadUtils.removeFromMain(runnable);
    }

    public static void removeCallbacks(Runnable runnable) {
        // Identical to cancel.
        MainThreadUtils.removeFromMain(runnable);
    }

    /** Runs on the background thread. */
    public static void execute(Runnable runnable) {
        MainThreadUtils.runOnBackgroundThread(runnable);
    }

    /**
     * Identical to execute.
     */
    public static void runInBackground(Runnable runnable) {
        MainThreadUtils.runOnBackgroundThread(runnable);
    }
}
