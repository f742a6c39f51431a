/*
 * Buffers stats in a StatCacheHandler built around the given sink and triggers batch uploads from
 * a timer on a dedicated HandlerThread. The constructor asks the cache to clear and to upload any
 * batch of at least one stat, then fires a state change that schedules run after 15 seconds.
 * report saves each stat, asks for an upload with a minimum of 20, and signals a pending state.
 * run resets the scheduled flag and requests a batch upload with no minimum. The scheduled flag
 * keeps at most one delayed run queued at a time.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Saves stats through a {@link StatCacheHandler} and schedules a delayed batch
 * upload on its own handler thread.
 */

public final class DelayedStatReporter implements StatReporter, StateListener, Runnable {

    private static final int BATCH_SIZE = 20;
    /**
     * 15 seconds, so 15000 ms between the state change that schedules a run and the run itself.
     */
    private static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15L);
    private final StatCacheHandler cache;
    /**
     * Set on the calling thread when run is posted and cleared by run on the handler thread, hence
     * volatile.
     */
    private volatile boolean scheduled;
    private Handler handler;

    /**
     * The handler has to be created before onStateChange is called, because that call posts to it.
     */
    public DelayedStatReporter(StatSink sink) {
        cache = new StatCacheHandler(sink, this);
        handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cache.requestClear();
        // A minimum of 1 uploads whatever is already cached, whereas report passes 20.
        cache.requestBatchUploadAtLeast(1);
        onStateChange(STATE_INIT);
    }

    @Override
    public void report(String event, JSONObject content) {
        long startMillis = System.currentTimeMillis();
        cache.saveStat(event, content);
        // Passes 20 as the minimum batch; the timer path in run requests an upload with no
        // minimum.
        cache.requestBatchUploadAtLeast(BATCH_SIZE);
        // Queues a delayed run if none is queued yet.
        onStateChange(STATE_PENDING);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startMillis = System.currentTimeMillis();
        // Requests an upload at once without touching the timer or the scheduled flag.
        cache.requestBatchUpload();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startMillis = System.currentTimeMillis();
        // Cleared before uploading so that a state change arriving during the upload can queue the
        // next run.
        scheduled = false;
        cache.requestBatchUpload();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStateChange(int state) {
        long startMillis = System.currentTimeMillis();
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        // While a run is queued, further state changes only log; for example, twenty reports
        // within 15 seconds still yield one delayed run.
        if (scheduled) {
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1687685134014L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduled = true;
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        handler.postDelayed(this, DELAY_MILLIS);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes content straight to the cache's requestUpload, bypassing saveStat and the timer.
     */
    public void enqueue(JSONObject content) {
        long startMillis = System.currentTimeMillis();
        cache.requestUpload(content);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancel() {
        long startMillis = System.currentTimeMillis();
        // After cancel the flag stays true and no run will clear it, so later onStateChange calls
        // return before touching the null handler.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1687685134014L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
