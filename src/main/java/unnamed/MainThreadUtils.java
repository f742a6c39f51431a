/*
 * Routes Runnables to one of three places: the main thread's message queue, a single lazily
 * started HandlerThread for delayed background work, or the CachedExecutor pool for immediate
 * background work. Both Handler fields start null and are created on first need. Every creation
 * path locks MainThreadUtils.class, through either a synchronized block or the static synchronized
 * ensureMainHandler, so creation of the two handlers is serialized. Removal only reaches tasks
 * queued on these handlers, so a task given to runOnBackgroundThread cannot be cancelled here.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

/**
 * 主线程工具类
 * <p>提供在主线程执行代码、分发到后台线程等工具方法。</p>
 * 
 * <p>此类主要功能：</p>
 * <ul>
 *   <li>确保代码在主线程执行</li>
 *   <li>提供延迟调度能力</li>
 *   <li>处理主线程和后台线程的切换</li>
 * </ul>
 * <p>各方法返回前检查执行耗时，超过阈值时打印耗时信息。</p>
 */
public class MainThreadUtils {
    /**
     * 主线程上的处理器
     * <p>用于在主线程处理任务的处理器。</p>
     */
    private static Handler mainHandler;

    /**
     * 后台线程
     * <p>用于执行后台任务的独立线程。</p>
     */
    private static HandlerThread workerThread;

    /**
     * 后台线程上的处理器
     * <p>用于在后台线程处理任务的处理器。</p>
     */
    private static Handler backgroundHandler;
    
    /**
     * 在主线程上运行可运行对象
     * <p>确保可运行对象在主线程上执行。</p>
     * 
     * @param runnable 要在主线程上执行的可运行对象
     * @param forPost true 总是作为 post 处理，false 可以立即执行（如果已在主线程）
     */
    public static void runOnMainThread(Runnable runnable, boolean forPost) {
        // Example: on the main thread with forPost false, runnable runs inline before this method
        // returns. With forPost true, or from any other thread, it is queued and runs on the main
        // looper after the current message finishes.
        long currentTimeMillis = System.currentTimeMillis();
        // 如果可运行对象为 null，则直接返回，不执行任何操作
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685134098L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // 确保主线程上的处理器已初始化
        if (mainHandler == null) {
            // Double-checked creation: the outer test skips the lock once the handler exists. The
            // inner test stops a thread that waited on the lock from replacing a handler the first
            // thread already created. ensureMainHandler holds the same class monitor, so the two
            // creation paths cannot race.
            synchronized (MainThreadUtils.class) {
                try {
                    if (mainHandler == null) {
                        // 创建主线程上的处理器
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                } catch (Throwable e) {
                    // The Throwable is rethrown unchanged and the lock is released on the way out.
                    // mainHandler was never assigned, so the next call tries again. Rethrowing a
                    // caught Throwable compiles without a throws clause because the try body can
                    // only throw unchecked exceptions.
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1687685134098L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        
        // 检查当前线程是否是主线程
        if (Looper.myLooper() == Looper.getMainLooper() && !forPost) {
            // 如果已经在主线程且不需要作为 post 处理，直接运行
            runnable.run();
        } else {
            // 如果不在主线程或需要作为 post 处理，通过处理器 post
            mainHandler.post(runnable);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134098L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 在主线程上运行可运行对象（总是 post）
     * <p>确保可运行对象将在主线程上以异步方式执行。</p>
     * 
     * @param runnable 要在主线程上执行的可运行对象
     */
    public static void runOnMainThread(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes forPost true, so even a main-thread caller gets the runnable queued rather than
        // run inline; code after this call in the same main-thread message runs first.
        runOnMainThread(runnable, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134098L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 在主线程上延迟运行可运行对象
     * <p>在指定的延迟时间后在主线程上执行任务。</p>
     * 
     * @param runnable 要执行的任务
     * @param delayMillis 延迟时间（毫秒）
     */
    public static void postDelayedOnMainThread(Runnable runnable, long delayMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685134098L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Posting needs the handler, so it is created first; a null runnable returned above
        // without creating it. The delay counts from this post.
        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayMillis);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134098L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 确保主线程处理器已初始化
     * <p>使用同步确保在需要时创建处理器。</p>
     */
    private static synchronized void ensureMainHandler() {
        long currentTimeMillis = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134098L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 从主线程中移除回调
     * <p>取消已调度到主线程执行的任务。</p>
     * 
     * @param runnable 要移除的可运行对象
     */
    public static void removeFromMain(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // Every posting path creates mainHandler before it posts, so a null handler means nothing
        // was ever queued here and there is nothing to remove.
        if (runnable == null || mainHandler == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685134098L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Removes every still-pending post of this exact Runnable instance, matched by identity. A
        // run already in progress is not stopped, and a different Runnable object is not matched.
        mainHandler.removeCallbacks(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134098L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 在后台线程上运行可运行对象
     * <p>通过缓存线程池在后台执行可运行对象。</p>
     * 
     * @param runnable 要在后台线程上执行的可运行对象
     */
    public static void runOnBackgroundThread(Runnable runnable) {
        // Immediate background work goes to the shared CachedExecutor pool, not to workerThread.
        // Several such tasks may run at once in no fixed order, and removeFromBackground cannot
        // cancel them.
        long currentTimeMillis = System.currentTimeMillis();
        // 如果可运行对象为 null，则直接返回，不执行任何操作
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685134098L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // 执行异步任务
        CachedExecutor.executeAsync(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134098L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 在后台线程上延迟运行可运行对象
     * <p>在指定的延迟时间后在后台线程上执行任务。</p>
     * 
     * @param runnable 要执行的任务
     * @param delayMillis 延迟时间（毫秒）
     */
    public static void postDelayedOnBackgroundThread(Runnable runnable, long delayMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685134098L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // All delayed background tasks run on the one workerThread, one at a time in order of due
        // time, so a long task delays the ones behind it.
        ensureBackgroundHandler();
        backgroundHandler.postDelayed(runnable, delayMillis);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134098L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 确保后台线程和后台处理器已初始化
     * <p>使用同步确保在需要时创建线程和处理器。</p>
     */
    private static void ensureBackgroundHandler() {
        long currentTimeMillis = System.currentTimeMillis();
        if (backgroundHandler == null) {
            // Uses the same double-checked pattern and class monitor as the main handler, so
            // waiting callers do not start a second worker thread.
            synchronized (MainThreadUtils.class) {
                try {
                    if (backgroundHandler == null) {
                        // 初始化后台线程
                        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // start must come before getLooper: getLooper returns null for a thread
                        // that is not yet alive. Once the thread is started, getLooper blocks
                        // until its Looper is ready, so the Handler below is bound to the worker's
                        // looper.
                        workerThread.start();
                        backgroundHandler = new Handler(workerThread.getLooper());
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1687685134098L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134098L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 从后台线程中移除回调
     * <p>取消已调度到后台线程执行的任务。</p>
     * 
     * @param runnable 要移除的可运行对象
     */
    public static void removeFromBackground(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null backgroundHandler means postDelayedOnBackgroundThread was never used, so nothing
        // is pending on the worker thread.
        if (runnable == null || backgroundHandler == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685134098L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        backgroundHandler.removeCallbacks(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134098L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
