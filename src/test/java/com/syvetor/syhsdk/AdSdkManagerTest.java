/*
 * Checks that AdSdkManager's singleton builds its AdParams core on the first getAdCore call, which
 * leaves AdConfigManager reporting the ad SDK as ready.
 */
package com.syvetor.syhsdk;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.syh.bean.SdkInitParams;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad core is built once from the start-up params and starts the ad framework. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {

    @Test
    public void getAdCoreStartsTheAdFrameworkOnce() {
        SdkInitParams params = new SdkInitParams();
        AdParams core = AdSdkManager.getInstance().getAdCore(params);

        assertTrue(AdConfigManager.isAdSdkReady());
        // A second call with fresh params returns the first core, so here later params do not
        // replace it.
        assertSame(core, AdSdkManager.getInstance().getAdCore(new SdkInitParams()));
    }
}
