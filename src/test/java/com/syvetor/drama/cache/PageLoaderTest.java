/*
 * Sets up the ad framework with one configured position, preloads it through a PageLoader and
 * checks three things. The ready callback fires once with the loader itself. The provider then
 * reports exactly one valid cache labelled with the key. After the ad is shown from an activity
 * and loaded again, that cache object is no longer among the valid ones. The main looper is idled
 * after each load so that posted results arrive before the asserts.
 */
package com.syvetor.drama.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.adcore.core.AdWorkerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cache preload loads its key's ad through the ad framework, and the loaded ad is the valid cache the scanner
 * collects (LoaderRegistry's keys are hidden, so the test names its own) until it is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {

    @Test
    public void loadedPreloadIsAValidCacheUntilItIsShown() {
        AdConfigManager.init(RuntimeEnvironment.getApplication(), new AdParams());
        // The same key string is used for the position, the loader and the cache query, and all
        // three must match for the assertions to line up.
        AdWorkerTest.putPosition("cache-key", AdWorkerTest.item(1, 1, 0));
        List<PageLoader> ready = new ArrayList<>();
        PageLoader loader = new PageLoader("cache-key", task -> {
            ready.add(task);
            // The callback is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(loader), ready);
        Collection<ValidCache> caches = ComponentProvider.getInstance().getSyhProvider().getValidCaches("cache-key", 6);
        assertEquals(1, caches.size());
        ValidCache kept = caches.iterator().next();
        assertEquals("cache-key", kept.label);

        // shown, then loaded again: the shown ad is no longer a valid cache
        loader.loadFromActivity(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        // The test checks that the kept entry is absent rather than checking the count, because
        // the second load may add a fresh valid cache under the same key.
        assertFalse(ComponentProvider.getInstance().getSyhProvider().getValidCaches("cache-key", 6).contains(kept));
    }
}
