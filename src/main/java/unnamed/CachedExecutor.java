/*
 * Keeps one process-wide cached thread pool and hands Runnables to it. getInstance returns the
 * single instance, which the holder class builds on first use. execute passes a task to that
 * instance's pool, and executeAsync chains the two for callers that hold no reference. The pool
 * starts a new thread whenever no idle one is free, so submitted tasks run concurrently with no
 * ordering between them.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 缓存线程池执行器
 * <p>通过静态内部类持有的单例，提供缓存线程池服务。</p>
 * <p>此类使用Executors.newCachedThreadPool()创建线程池，
 * 会根据需要创建新线程，并重用空闲的线程。</p>
 * <p>各方法返回前检查执行耗时，超过阈值时打印耗时信息。</p>
 */
public class CachedExecutor {
    /**
     * 实例持有者（静态内部类）
     * <p>执行器的静态单例实例。</p>
     */
    private static class InstanceHolder {
        /**
         * The JVM initializes InstanceHolder only on its first use, which is the first getInstance
         * call, and runs that initialization once even under concurrent callers, so the pool is
         * created lazily without locks.
         */
        private static final CachedExecutor INSTANCE = new CachedExecutor();
    }
    
    /**
     * 线程池执行器实例
     * <p>核心的异步任务执行器，使用Executors.newCachedThreadPool()创建。</p>
     */
    private final ExecutorService executor;

    /**
     * 获取单例实例
     * <p>获取执行器的唯一实例。</p>
     * 
     * @return 执行器实例
     */
    public static CachedExecutor getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        CachedExecutor instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    
    /**
     * 私有构造函数
     * <p>仅由实例持有者创建唯一实例。</p>
     * <p>初始化时将线程池执行器字段设置为Executors.newCachedThreadPool()。</p>
     */
    private CachedExecutor() {
        executor = Executors.newCachedThreadPool();
    }
    
    /**
     * 执行任务
     * <p>使用线程池执行器执行任务。</p>
     * 
     * @param command 要执行的可运行对象
     */
    public void execute(Runnable command) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null command makes the pool throw NullPointerException, which leaves the method before
        // the timing check.
        executor.execute(command);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 异步执行任务
     * <p>在线程池中执行任务。</p>
     * 
     * @param command 要执行的可运行对象
     */
    public static void executeAsync(Runnable command) {
        long currentTimeMillis = System.currentTimeMillis();
        CachedExecutor.getInstance().execute(command);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
