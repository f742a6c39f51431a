/*
 * Gives main-thread scheduling a second set of names, and every method passes its call straight to
 * MainThreadUtils. There are immediate runs, posted runs, delayed posts and removal. Several
 * methods are aliases with identical delegation: runOnUiThread and execute(Runnable), postDelayed
 * and schedule, and cancel and remove.
 */
package unnamed;

/**
 * Main-thread executor under the name the drama data classes use; every call is handed to {@link MainThreadUtils}.
 */
public final class UiExecutor {

    /**
     * No instances are made; every member is static.
     */
    private UiExecutor() {
    }

    /** Runs on the main thread, at once when already there. */
    public static void runOnUi(Runnable runnable) {
        MainThreadUtils.runOnMainThread(runnable, false);
    }

    /** Posts to the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        MainThreadUtils.runOnMainThread(runnable);
    }

    /**
     * Does the same as runOnUiThread, using the one-argument MainThreadUtils overload.
     */
    public static void execute(Runnable runnable) {
        MainThreadUtils.runOnMainThread(runnable);
    }

    /** @param forPost true always posts, false runs at once when already on the main thread */
    public static void execute(Runnable runnable, boolean forPost) {
        MainThreadUtils.runOnMainThread(runnable, forPost);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadUtils.postDelayedOnMainThread(runnable, delayMillis);
    }

    public static void schedule(Runnable runnable, long delayMillis) {
        MainThreadUtils.postDelayedOnMainThread(runnable, delayMillis);
    }

    /**
     * Takes out a runnable that was handed to postDelayed or schedule, through removeFromMain.
     */
    public static void cancel(Runnable runnable) {
        MainThreadUtils.removeFromMain(runnable);
    }

    public static void remove(Runnable runnable) {
        MainThreadUtils.removeFromMain(runnable);
    }
}
