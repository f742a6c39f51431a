/*
 * Hands out one shared WorkerPool, created lazily in three steps: the manager, its WorkerPool,
 * then the ThreadPoolExecutor on the first execute. Pool sizes follow the processor count. Tasks
 * queue up to 128 before threads beyond the core count start. Once the threads and queue are full,
 * the oldest queued task is dropped to admit the new one.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    private ThreadPoolManager() {
    }

    private static volatile ThreadPoolManager instance = null;

    public static ThreadPoolManager getInstance() {
        // Double-checked locking. The volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    private volatile WorkerPool executor;

    private final Byte[] lock = new Byte[0];

    public WorkerPool getExecutor() {
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    int cpu = DeviceInfo.getProcessorCount();

                    // For example, 4 processors give 5 core threads, 9 maximum threads and a
                    // 30-second keep-alive.
                    executor = new WorkerPool(cpu + 1, cpu * 2 + 1, 30000);
                }
            }
        }
        return executor;
    }


    public static class WorkerPool {

        private volatile ThreadPoolExecutor pool;
        private long keepAliveMillis;
        private int maxPoolSize;
        private int corePoolSize;

        WorkerPool(int corePoolSize, int maxPoolSize, long keepAliveMills) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMills;
        }

        /**
         * Synchronized so that two first calls cannot each create an executor. The pool adds
         * threads beyond the core size only once the 128-slot queue is full.
         */
        public synchronized void execute(Runnable runnable) {
            if (pool == null) {
                pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128), threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            pool.execute(runnable);
        }

        /**
         * ThreadPoolExecutor.remove only drops tasks still waiting in the queue. A task already
         * running is not stopped.
         */
        public synchronized void remove(Runnable runnable) {
            if (runnable != null && pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                pool.remove(runnable);
            }
        }
    }

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // The name is the StringDecoder.decode result followed by a counter that starts at 1
            // and is shared by every thread this factory makes.
            return new Thread(r, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + counter.getAndIncrement());
        }
    };
}
