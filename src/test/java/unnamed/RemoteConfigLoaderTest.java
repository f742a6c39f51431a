/*
 * Registers the test object on the default EventBus, collects each RequestStateEvent's state,
 * calls RemoteConfigLoader.fetchConfig("splash"), and waits until two states arrive or ten seconds
 * pass. The first state must be 0 and every later one 2. Unregistering in @After stops the bus
 * from delivering to this object in later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import com.blankj.utilcode.util.Utils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The remote config request tells its state on the EventBus; the hidden server URL makes it fail. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigLoaderTest {

    private final List<Integer> states = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onState(RequestStateEvent event) {
        states.add(event.getState());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void fetchConfigPostsStartedThenFailed() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);

        RemoteConfigLoader.getInstance(RuntimeEnvironment.getApplication()).fetchConfig("splash");

        long end = System.currentTimeMillis() + 10_000;
        while (states.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // started, then failed (the application's start made the same request, which may fail in this time too)
        assertEquals(Integer.valueOf(0), states.get(0));
        // Compared as a set, so any number of failures after the start passes: [0, 2, 2] passes,
        // while [0, 2, 0] fails.
        assertEquals(java.util.Collections.singleton(2), new java.util.HashSet<>(states.subList(1, states.size())));
    }
}
