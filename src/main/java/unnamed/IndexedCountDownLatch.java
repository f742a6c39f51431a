/*
 * Wraps a CountDownLatch so that each integer index can count it down at most once, and the same
 * task can report completion repeatedly without releasing waiters early. complete checks and
 * records the index under the object's lock before counting down. await and awaitTimeout block on
 * the latch without taking that lock.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IndexedCountDownLatch {

    // 耗时打印阈值（毫秒）
    private static final long LOG_THRESHOLD_MS = 1687685133582L;

    private final CountDownLatch latch;
    /**
     * Records which indexes have already counted down; an index absent from it reads as false.
     */
    private final SparseBooleanArray completedFlags; // 索引-完成状态映射

    public IndexedCountDownLatch(int count) {
        this.latch = new CountDownLatch(count);
        this.completedFlags = new SparseBooleanArray(); // 默认所有索引未完成
    }

    /** 标记某个索引完成（线程安全） */
    public synchronized void complete(int index) {
        long entryTime = System.currentTimeMillis();
        // The check and the set happen under the same lock, so two threads completing the same
        // index count down only once. Example: with count 2, calling complete(5) twice and then
        // complete(7) releases waiters only on the third call.
        if (!isDone(index)) { // 防止重复操作
            setFlag(index);
            // Once the count is zero, further distinct indexes are still flagged, but countDown
            // has no effect.
            latch.countDown();
        }
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 无限等待所有索引完成 */
    public void await() throws Exception {
        long entryTime = System.currentTimeMillis();
        latch.await();
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 带超时等待（防止永久阻塞） */
    public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
        long entryTime = System.currentTimeMillis();
        // Returns false if the timeout passes before the count reaches zero.
        boolean completed = latch.await(timeout, unit);
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return completed;
    }

    /** 检查某个索引是否已完成 */
    private boolean isDone(int index) {
        long entryTime = System.currentTimeMillis();
        boolean done = completedFlags.get(index);
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return done;
    }

    /** 将某个索引标记为已完成 */
    private void setFlag(int index) {
        long entryTime = System.currentTimeMillis();
        completedFlags.put(index, true);
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
