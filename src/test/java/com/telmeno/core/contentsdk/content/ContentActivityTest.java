/*
 * Starts ContentActivity with a scene id extra and checks the loading and error views once its
 * config request has ended. The request finishes off the main thread, so the test polls: it idles
 * the main looper, sleeps 20 ms, and repeats until the error view shows or ten seconds pass. Utils
 * and AdConfigManager are initialised before the activity is built.
 */
package com.telmeno.core.contentsdk.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.contentsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The content page asks the server for its scene's config and shows the Baidu list from it. The extras
 * are put under hidden keys, as ContentIntentHandler does; the server URL is hidden, so the page ends on its
 * error view with the loading view gone.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @Test
    public void contentPageShowsTheErrorViewWhenTheConfigRequestFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AdConfigManager.init(app, new AdParams());
        // The extra key is built at run time by StringDecoder.decode, and the value "scene-1" is
        // the scene whose config the page requests.
        Intent intent = new Intent(app, ContentActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "scene-1");
        // setup() takes the activity through create, start and resume, so the request has already
        // begun when the views are looked up.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.content_sdk_content_layout_loading);
        View error = activity.findViewById(R.id.content_sdk_content_layout_error);

        // A ten-second deadline. The loop exits as soon as the error view is visible, so a passing
        // run waits only as long as the request takes.
        long end = System.currentTimeMillis() + 10_000;
        while (error.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        // Must be GONE, so a loading view that is only INVISIBLE also fails.
        assertEquals(View.GONE, loading.getVisibility());
    }
}
