/*
 * Tests StatisticsManager's foreground caching and background upload end to end under Robolectric.
 * A Volley finished-request listener collects every request except the remote config one. The Room
 * DAO is counted on a worker thread, and await polls both while it pumps the main looper. Starting
 * and stopping the activity moves the app between foreground and background, and that is what
 * moves a tracked stat from the cache to the upload.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.statistics.StatisticsManager;
import com.telmeno.core.statistics.cache.repository.Mutables;

import org.json.JSONObject;
import com.blankj.utilcode.util.Utils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A stat tracked in the foreground waits in the Room cache; going to the background uploads the batch. */
@RunWith(RobolectricTestRunner.class)
public class StatCacheManagerTest {

    /**
     * DAO counts run on this one worker thread rather than on the test thread, which Robolectric
     * runs as the main looper thread.
     */
    private final ExecutorService db = Executors.newSingleThreadExecutor();

    @Test
    public void foregroundStatIsCachedThenTheBatchUploadEmptiesTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        // the start's remote config request (RemoteConfigLoader's, on the same queue) is not the stat upload
        RequestQueueProvider.getRequestQueue(app).addRequestFinishedListener(request -> {
            if (!(request.getTag() instanceof TimedApiRequest)) {
                finished.add(request);
            }
        });
        StatisticsManager stats = StatisticsManager.getInstance(app);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();

        stats.track("drama_play", new JSONObject().put("drama_id", 7));
        await(() -> cachedCount() == 1);
        assertTrue(finished.isEmpty());

        activity.stop();
        await(() -> !finished.isEmpty());
        // The upload empties the cache even though the batch request fails, as the next assertion
        // shows.
        assertEquals(0, cachedCount());
        // the server host is a hidden string: the batch request fails and nothing is delivered to it
        assertFalse(finished.get(0).hasHadResponseDelivered());
    }

    private int cachedCount() throws Exception {
        return db.submit(() -> Mutables.dao().count()).get();
    }

    /**
     * The condition is checked before the deadline, so one that already holds passes at once.
     * Otherwise each round idles the main looper so posted callbacks run, then sleeps 20 ms, which
     * gives about 500 rounds within 10 s before AssertionError.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
