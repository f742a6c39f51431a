/*
 * Routes runnables to MainThreadUtils, either at once or after a delay, and wraps each hand-off in
 * the same elapsed-time check. The timing covers only the call that hands the runnable over.
 */
package unnamed;

public final class ThreadHelper {

    /**
     * Delegates to MainThreadUtils.runOnMainThread.
     */
    public static void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        MainThreadUtils.runOnMainThread(runnable);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140825l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * delayMillis is passed unchanged to postDelayedOnMainThread.
     */
    public static void executeDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        MainThreadUtils.postDelayedOnMainThread(runnable, delayMillis);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140825l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to MainThreadUtils.runOnBackgroundThread, not runOnMainThread. Use execute for the
     * main-thread path.
     */
    public static void executeOnMain(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        MainThreadUtils.runOnBackgroundThread(runnable);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140825l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Background counterpart of executeDelayed. It passes delayMillis unchanged to
     * postDelayedOnBackgroundThread.
     */
    public static void executeOnMainDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        MainThreadUtils.postDelayedOnBackgroundThread(runnable, delayMillis);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140825l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
