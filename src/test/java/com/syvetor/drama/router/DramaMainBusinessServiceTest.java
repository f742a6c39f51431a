/*
 * Hands a config object to DramaMainBusinessService.onConfigLoaded and checks that the one nested
 * value reaches SettingsStore's primary and tertiary cache and PlayStatsStore's first value.
 */
package com.syvetor.drama.router;

import static org.junit.Assert.assertEquals;

import com.syvetor.drama.util.SettingsStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PlayStatsStore;

/**
 * The server config handed to onConfigLoaded lands in SettingsStore and is persisted. The keys are hidden
 * strings (empty at run time), so the three values are read from the same empty key.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaMainBusinessServiceTest {

    @Test
    public void configValuesReachSettingsStoreAndThePlayStatsStore() throws Exception {
        // MMKV is initialised before the service or any store is touched.
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication()); // as the Application does
        // A single nested value under the same key at both levels, so all three reads below must
        // give "3,7".
        JSONObject config = new JSONObject().put("", new JSONObject().put("", "3,7"));

        new DramaMainBusinessService().onConfigLoaded(config);

        SettingsStore store = SettingsStore.Companion.getInstance();
        assertEquals("3,7", store.getPrimaryCache());
        assertEquals("3,7", store.getTertiaryCache());
        assertEquals("3,7", PlayStatsStore.INSTANCE.getFirstValue());
    }
}
