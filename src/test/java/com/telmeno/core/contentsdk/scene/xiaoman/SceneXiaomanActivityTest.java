/*
 * Builds SceneXiaomanActivity with a scene id extra and idles the main looper once, so the scene's
 * fragment and its views are in place. It then polls until the fragment's error view becomes
 * visible or ten seconds pass. At the end the loading view must be GONE. Utils and AdConfigManager
 * are initialised before the activity is built.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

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
 * The Xiaoman scene page puts the scene's fragment in, which asks the scene endpoint for its config. The extra
 * key is hidden, as SceneXiaomanEntrance puts it; the endpoint is hidden too, so the fragment ends on its error view.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneXiaomanActivityTest {

    @Test
    public void scenePageShowsTheErrorViewWhenTheConfigRequestFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AdConfigManager.init(app, new AdParams());
        Intent intent = new Intent(app, SceneXiaomanActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "scene-1");
        SceneXiaomanActivity activity = Robolectric.buildActivity(SceneXiaomanActivity.class, intent).setup().get();
        // This first idle runs the posted work that puts the fragment's views in place. The error
        // view is looked up only after it.
        shadowOf(Looper.getMainLooper()).idle();
        View error = activity.findViewById(R.id.content_sdk_scene_xiaoman_layout_error);

        long end = System.currentTimeMillis() + 10_000;
        // Idle, then sleep 20 ms, until the error view shows or the ten-second deadline passes.
        while (error.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        // Looked up only now, once the fragment has settled, and it must be GONE rather than
        // merely hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.content_sdk_scene_xiaoman_layout_loading).getVisibility());
    }
}
