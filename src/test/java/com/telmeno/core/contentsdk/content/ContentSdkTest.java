/*
 * Initialises ContentSdk with a config built with setEnabled(false), then checks the service's
 * type and that no FragmentModule is registered. It then starts content for "scene-1" from a fresh
 * activity. The placement callback receives an error message, which is kept in an AtomicReference
 * because it may be set off the test thread. The test polls the main looper until the message is
 * set or ten seconds pass. Utils and AdConfigManager are initialised before ContentSdk.init.
 */
package com.telmeno.core.contentsdk.content;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.base.module.FragmentModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import com.blankj.utilcode.util.Utils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AdConfig2;

/**
 * ContentSdk.init starts the module registry and the content service; a scene's content is asked of
 * the server first. The module class names and the server URL are hidden strings: no platform module
 * registers, and the scene's config request fails into the placement's error callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentSdkTest {

    @Test
    public void initStartsTheServiceAndASceneFailsAtTheHiddenServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AdConfigManager.init(app, new AdParams());
        ContentSdk.init(app, ContentConfig2.builder().setEnabled(false).build());

        assertTrue(ContentSdk.getInstance() instanceof ContentServiceImpl);
        // ModuleRegistry.get returns null here because no module registered for FragmentModule.
        assertNull(ModuleRegistry.get(FragmentModule.class));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> error = new AtomicReference<>();
        // error::set is the placement's callback. Any message passes the test, not only a
        // particular one.
        ContentSdk.getInstance().startContent(activity,
                AdConfig2.create("scene-1").setPlacement(error::set).build());

        long end = System.currentTimeMillis() + 10_000;
        // Each pass idles the main looper so that callbacks posted back to it run, then sleeps 20
        // ms to give the background request time. The loop leaves once the callback has fired or
        // the deadline has passed.
        while (error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(error.get());
    }
}
