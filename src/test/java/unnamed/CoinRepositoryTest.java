/*
 * Calls CoinRepository.operateCoins with a task name, two numbers and callbacks for success and
 * error. It waits up to about four seconds for the error callback, moving the main looper 20 ms
 * per pass. AdConfigManager is initialised first. Exactly one error, carrying
 * CommonResp.CODE_NET_ERROR, and no success are expected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A coin operation's request fails at the hidden (empty) server URL and the error callback runs. */
@RunWith(RobolectricTestRunner.class)
public class CoinRepositoryTest {

    @Test
    public void coinOperationFailsAtTheEmptyUrlThroughTheErrorCallback() throws InterruptedException {
        AdConfigManager.init(RuntimeEnvironment.getApplication(), new AdParams());
        List<Object> successes = new ArrayList<>();
        List<CommonResp> errors = new ArrayList<>();

        // The callbacks are method references that add their argument, so each call of a callback
        // adds one element.
        CoinRepository.getInstance().operateCoins("task", 1, 1.0, successes::add, errors::add);
        for (int i = 0; i < 200 && errors.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        // A size of exactly 1 also catches the error callback firing twice.
        assertEquals(1, errors.size());
        assertEquals(CommonResp.CODE_NET_ERROR, errors.get(0).getCode());
        assertTrue(successes.isEmpty());
    }
}
