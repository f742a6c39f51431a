/*
 * Hands runnables to a task queue whose class comes from AdConfigManager's config. The queue is
 * created lazily on the first dispatch that finds a class configured. Returns the queue's offer
 * result, or false for a null runnable or when no queue can be made.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

/**
 * 任务分发器
 * 将任务交给配置中指定的任务队列执行
 */
public class TaskDispatcher {

    // 耗时打印阈值（毫秒）
    private static final long LOG_THRESHOLD_MS = 1687685133570L;

    private static TaskQueue<Runnable> queue;
    public static boolean dispatch(Runnable runnable){
        long entryTime = System.currentTimeMillis();
        if (runnable == null) {
            long duration = System.currentTimeMillis() - entryTime;
            if (duration > LOG_THRESHOLD_MS) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The queue is built once through the class's no-argument constructor and kept for all
        // later calls. If creation throws, queue stays null and the next dispatch tries again.
        if (queue == null && AdConfigManager.getConfig() != null && AdConfigManager.getConfig().getTaskQueueClass() != null) {
            try {
                queue = (TaskQueue<Runnable>) AdConfigManager.getConfig().getTaskQueueClass().newInstance();
            } catch (Exception e) {
            }
        }
        if(queue != null) {
            boolean result = queue.offer(runnable);
            long duration = System.currentTimeMillis() - entryTime;
            if (duration > LOG_THRESHOLD_MS) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
