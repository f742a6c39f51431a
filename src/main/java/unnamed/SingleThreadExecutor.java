/*
 * Runs tasks one at a time, in submission order, on a single worker thread per instance.
 * executeAsync always submits to the shared instance that getInstance builds on first use through
 * the holder class, so tasks sent that way are serialized against each other. The constructor is
 * public, so any separately created instance has its own thread and no ordering relative to the
 * shared one.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程执行器
 * <p>通过静态内部类持有的共享实例，提供单线程执行服务。</p>
 * <p>此类使用Executors.newSingleThreadExecutor()创建线程池，
 * 确保所有任务按提交顺序在同一个线程中执行。</p>
 * <p>各方法返回前检查执行耗时，超过阈值时打印耗时信息。</p>
 */
public class SingleThreadExecutor {
    /**
     * 实例持有者（静态内部类）
     * <p>单线程执行器的共享实例。</p>
     */
    private static class InstanceHolder {
        /**
         * The JVM's one-time class initialization creates this on the first getInstance call, so
         * concurrent first callers still see a single instance.
         */
        private static final SingleThreadExecutor INSTANCE = new SingleThreadExecutor();
    }
    
    /**
     * 线程池执行器实例
     * <p>核心的异步任务执行器，使用Executors.newSingleThreadExecutor()创建。</p>
     */
    private final ExecutorService executor;

    /**
     * 获取共享实例
     * 
     * @return 执行器实例
     */
    public static SingleThreadExecutor getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        SingleThreadExecutor instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    
    /**
     * 构造函数
     * <p>初始化时将线程池执行器字段设置为Executors.newSingleThreadExecutor()。</p>
     */
    public SingleThreadExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }
    
    /**
     * 执行任务
     * <p>使用线程池执行器执行任务。</p>
     * 
     * @param command 要执行的可运行对象
     */
    public void execute(Runnable command) {
        long currentTimeMillis = System.currentTimeMillis();
        // If a task throws, newSingleThreadExecutor replaces the dead worker thread and later
        // tasks still run in order. A null task makes execute throw NullPointerException.
        executor.execute(command);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134098L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 异步执行任务（静态方法）
     * <p>提供便捷的静态方法来执行单线程异步任务。</p>
     * <p>确保所有通过此方法提交的任务都在同一个线程中按顺序执行。</p>
     * 
     * @param task 要执行的任务
     */
    public static void executeAsync(Runnable task) {
        long currentTimeMillis = System.currentTimeMillis();
        SingleThreadExecutor.getInstance().execute(task);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
