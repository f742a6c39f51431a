/*
 * Queues statistics work onto a Handler from StatUtils.createHandler, with this object as its
 * callback, so database access runs on that handler's thread in posting order. The request methods
 * and saveStat only wrap their argument in a Message with one of four codes. dispatchMessage then
 * clears the table, stores parsed events, saves one Stat, or counts rows and, when there are
 * enough, drains them in a Room transaction through call and drainStats and passes them to
 * StatBatchUploader. A locked database makes retryOnLock repost the work after 3 s, then after 5
 * s, and rethrow on a third failure. Before any dispatch, installInvalidationHook wraps Room's
 * invalidation Runnable so its exceptions are logged.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.telmeno.core.base.net.NetParamUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleServices;
import com.telmeno.core.statistics.cache.repository.Mutables;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatCacheHandler implements Handler.Callback, Callable {

    /**
     * Message codes read by dispatchMessage. Any other code falls to the default case and does
     * nothing.
     */
    private static final int MSG_CLEAR = 101;
    private static final int MSG_UPLOAD = 102;
    private static final int MSG_BATCH_UPLOAD = 103;
    private static final int MSG_SAVE = 104;

    /**
     * May be null. When it is set, it is told state 2 whenever a batch request finds a non-zero
     * row count, even if the count is below the threshold.
     */
    private final StateListener batchListener;
    private final StatBatchUploader batchUploader;
    private final Handler handler;
    /**
     * Set only after the Runnable has been replaced, so a failed or skipped attempt is tried again
     * on the next message.
     */
    private volatile boolean hooked = false;

    StatCacheHandler(StatSink sender, StateListener batchListener) {
        this.batchUploader = new StatBatchUploader(sender);
        this.batchListener = batchListener;

        handler = StatUtils.createHandler(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    void requestClear() {
        long currentTimeMillis = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_CLEAR);
        handler.sendMessage(msg);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void requestUpload(JSONObject param) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parameters are prepared on the caller's thread. Only the database insert is deferred
        // to the handler thread.
        JSONObject temp = NetParamUtils.prepare(param);
        Message msg = handler.obtainMessage(MSG_UPLOAD, temp);
        handler.sendMessage(msg);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void requestBatchUpload() {
        long currentTimeMillis = System.currentTimeMillis();
        // A threshold of 0 lets any non-zero row count upload. An empty table still stops at the
        // count == 0 check.
        requestBatchUploadAtLeast(0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void requestBatchUploadAtLeast(int statCount) {
        long currentTimeMillis = System.currentTimeMillis();
        // statCount is boxed to an Integer in msg.obj. dispatchMessage unboxes it with an (int)
        // cast.
        Message msg = handler.obtainMessage(MSG_BATCH_UPLOAD, statCount);
        handler.sendMessage(msg);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void saveStat(String eventName, JSONObject param) {
        long currentTimeMillis = System.currentTimeMillis();
        // The Stat is built immediately, so its contents reflect the moment of the call rather
        // than the moment of the insert.
        Stat stat = StatUtils.createStat(eventName, param);
        Message msg = handler.obtainMessage(MSG_SAVE, stat);
        handler.sendMessage(msg);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (msg == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1687685134015L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The hook is installed before the first database work, so every dispatch already runs
        // with the guarded Runnable.
        installInvalidationHook();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException dl) {
            // Message.obtain(msg) makes a copy because the Looper recycles the original message
            // once handling returns, and a delayed resend must not reuse it.
            retryOnLock(Message.obtain(msg), dl);
        }catch (SQLiteFullException e) {// 磁盘空间不足引发sqlfull超限异常
            // A full disk or an I/O error only prints the trace. That message's work is dropped
            // and not retried.
            e.printStackTrace();
        }catch (SQLiteDiskIOException e){
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning false lets the Handler's own handleMessage run after this callback, as
        // Handler.Callback defines.
        return false;
    }

    /**
     * Runs inside the transaction opened in dispatchMessage through call. If loadAll fails, the
     * list is replaced by an empty one and logged, so the method returns early and deletes
     * nothing.
     */
    public List<Stat> drainStats() throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        Mutables.dao().cleanUp();
        List<Stat> statsList;
        try {
            statsList = Mutables.dao().loadAll();
        } catch (Exception e) {
            statsList = new ArrayList<>();
            LogUtils2.logThrowable(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> dropSessionIds = new ArrayList<>();
        if (statsList.isEmpty()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1687685134015L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return statsList;
        }

        // 只删除查询成功的数据
        for (Stat s : statsList) {
            dropSessionIds.add(s.sessionId);
        }

        // Only the loaded session ids are deleted, so rows inserted after loadAll stay for a later
        // batch. The deletion happens before batchUploader sends anything, so from here on the
        // returned list is the only copy of those rows.
        Mutables.dao().deleteBySessionIds(dropSessionIds);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statsList;
    }

    /**
     * 打开room的补丁
     */
    private void installInvalidationHook() {
        long currentTimeMillis = System.currentTimeMillis();
        if (hooked) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1687685134015L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker =
                    Mutables.database().getInvalidationTracker();
            // 通过反射取出追踪器中的 Runnable 字段，替换为带异常保护的包装
            Field f = tracker.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            f.setAccessible(true);
            final Runnable r = (Runnable) f.get(tracker);
            // A null Runnable leaves nothing to wrap. The method returns without setting hooked,
            // so the next message tries again.
            if (r == null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685134015L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The wrapper captures the original Runnable and runs it, catching Exception but not
            // Error, and logs the failure instead of letting it escape.
            f.set(tracker,(Runnable) () -> {
                long runStart = System.currentTimeMillis();
                try {
                    r.run();
                } catch (Exception e) {
                    LogUtils2.logThrowable(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                long elapsed = System.currentTimeMillis() - runStart;
                if (elapsed > 1687685134014L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            hooked = true;
        } catch (Exception e) {
            // Any reflection failure is logged and leaves hooked false for another attempt.
            LogUtils2.logThrowable(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchMessage(Message msg) {
        long currentTimeMillis = System.currentTimeMillis();
        // obj is either the raw payload or a RetryEnvelope reposted by retryOnLock. Each case
        // unwraps it before use.
        Object obj = msg.obj;
        switch (msg.what) {
            case MSG_CLEAR:
                // MSG_CLEAR deletes every row and then runs cleanUp. No upload happens.
                Mutables.dao().deleteAll();
                Mutables.dao().cleanUp();
                StatUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_UPLOAD:
                if (obj instanceof RetryEnvelope) {
                    obj = ((RetryEnvelope) obj).payload;
                }
                // A null obj reaches parseEventList as a null event.
                JSONObject event = (JSONObject) obj;
                List<Stat> eventStatList = new ArrayList<>();
                List<String> eventNames = StatUtils.parseEventList(event);
                // Each event name becomes a Stat with null params. A null name list skips the
                // loop, and an empty result inserts nothing.
                for (int i = 0; eventNames != null && i < eventNames.size(); i++) eventStatList.add(StatUtils.createStat(eventNames.get(i), null));
                if (eventStatList != null && !eventStatList.isEmpty()) {
                    Mutables.dao().insertAll(eventStatList);
                    StatUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + eventStatList);
                }
                break;
            case MSG_BATCH_UPLOAD:
                StatUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                int statCount;
                if (obj instanceof RetryEnvelope) {
                    statCount = (int) ((RetryEnvelope) obj).payload;
                } else {
                    statCount = (int) obj;
                }
                int count = 0;
                try {
                    // If the count query fails, count stays 0 and the case ends below.
                    count = Mutables.dao().count();
                } catch (Exception e) {
                    LogUtils2.logThrowable(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                if (batchListener != null && count != 0) {
                    batchListener.onStateChange(2);
                }
                // Example: statCount 50 and count 10 notifies the listener and then stops here.
                // With statCount 0 and count 10, the upload goes ahead.
                if (count == 0 || count < statCount) {
                    break;
                }

                IModuleSceneAdService iModuleSceneAdService = ModuleServices.getService(IModuleSceneAdService.class);
                // When the ad service reports the Android ID as disabled, the rows stay cached for
                // a later request.
                if (iModuleSceneAdService.isDisableAndroidId()) {
                    StatUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }

                // 确认上传，执行相关的逻辑

                try {
                    // runInTransaction invokes call, and so drainStats, inside one transaction, so
                    // the load and the delete commit together or roll back together. A lock
                    // exception thrown here reaches handleMessage and its retry.
                    List<Stat> stats = Mutables.database().runInTransaction((Callable<List<Stat>>) this);
                    batchUploader.uploadStats(stats);
                    StatUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                }catch (SQLiteFullException e) {// 磁盘空间不足引发sqlfull超限异常
                    e.printStackTrace();
                }
                break;
            case MSG_SAVE:
                Stat stat = obj instanceof RetryEnvelope ? (Stat) ((RetryEnvelope) obj).payload : (Stat) obj;
                try {
                    // A failed insert is only printed. The log line below still runs with the same
                    // stat.
                    Mutables.dao().insert(stat);
                }catch (SQLiteFullException e) {// 磁盘空间不足引发sqlfull超限异常
                    e.printStackTrace();
                }

                StatUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            default:
                break;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reposts a copy of a message that failed on a locked database. retryCount in the envelope
     * records how many attempts have already been made.
     */
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException dl) {
        long currentTimeMillis = System.currentTimeMillis();
        Object args = msg.obj;
        if (args instanceof RetryEnvelope) {
            int retryTimes = ((RetryEnvelope) args).retryCount;
            // A count of 1 means one retry has already run. It is raised to 2, so the next failure
            // rethrows.
            if (retryTimes == 1) {
                ((RetryEnvelope) args).retryCount++;
                // Any transaction left open by the failed attempt is ended before waiting, so the
                // retry starts with no transaction open.
                if (Mutables.database().inTransaction()) Mutables.database().endTransaction();
                LogUtils2.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                handler.sendMessageDelayed(msg, 5_000);
            } else {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685134015L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Third failure: the exception leaves retryOnLock and propagates out of
                // handleMessage.
                throw dl;
            }
        } else {
            // First failure: the payload is wrapped so later attempts can count retries, and it is
            // sent again after 3 s.
            RetryEnvelope re = new RetryEnvelope();
            re.retryCount = 1;
            re.payload = args;
            msg.obj = re;
            LogUtils2.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3_000);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for Room's runInTransaction in the batch case. It returns the drained list as
     * the transaction result.
     */
    @Override
    public Object call() throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        List<Stat> list = drainStats();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134015L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * 数据库被锁时用于重试的消息包装
     */
    private static class RetryEnvelope {
        /**
         * Set to 1 on the first retry and to 2 on the second.
         */
        int retryCount;
        /**
         * The original msg.obj. Its type depends on the message code.
         */
        Object payload;
    }
}
