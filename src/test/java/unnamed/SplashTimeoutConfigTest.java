/*
 * Checks SplashTimeoutConfig in one test through three saved configs, each a one-entry JSON array
 * keyed by the group that CodeUtils reads, and asserts the timeout or enabled flag after each
 * save.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash timeout is the one of the user's group; 5 s when the group gives none; off for other groups. */
@RunWith(RobolectricTestRunner.class)
public class SplashTimeoutConfigTest {

    @Test
    public void timeoutFollowsTheUsersGroup() {
        // MMKV is initialized with the Robolectric application before the singleton is taken, and
        // every later saveConfig replaces the list that the next assertions read.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SplashTimeoutConfig config = SplashTimeoutConfig.getInstance();
        // no code stored for this user: the group is CodeUtils.INVALID_DIGIT
        int group = CodeUtils.readStoredDigit();

        config.saveConfig("[{\"userGroup\":" + group + ",\"timeout\":3}]");
        assertEquals(3, config.getTimeout());
        assertTrue(config.isEnabled());

        config.saveConfig("[{\"userGroup\":" + group + "}]");
        assertEquals(5, config.getTimeout());

        config.saveConfig("[{\"userGroup\":" + (group + 1) + ",\"timeout\":3}]");
        assertFalse(config.isEnabled());
    }
}
