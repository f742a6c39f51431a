package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.drama.R;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.syhsdk.AdSdkManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.contentsdk.content.ContentLauncher;
import com.telmeno.core.contentsdk.content.ContentSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import unnamed.SdkInitializer;

/**
 * J1: the application starts the ad framework, then the content SDK on it; the launcher shows the splash, goes on to
 * MainActivity, which hosts the drama main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher as the system would, follows it to MainActivity and returns that activity's controller. */
    static ActivityController<MainActivity> start() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the launcher went on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next);
        // the main screen asks for the user's status (the server host is hidden, so it fails) and then builds its
        // tabs, whose colours are hidden strings: Color.parseColor("") at MainPresenter.kt:43 stops it there (README)
        RuntimeException stop = assertThrows(RuntimeException.class, main::setup);
        assertTrue(stop.getStackTrace()[2].getClassName().startsWith("android.graphics.Color"));
        return main;
    }

    @Test
    public void launcherOpensTheDramaMainScreenAndRunsTheModuleHooks() {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();

        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fra_container);
        assertTrue(shown instanceof DramaMainFragment);
        View tabBar = findFirst(shown.requireView(), RecyclerView.class);
        assertNotNull("tab bar", tabBar);
        // onMainActivityCreate hid the status bar, onMainActivityStop shows it again
        int flags = main.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        controller.pause().stop();
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        controller.destroy();
    }

    @Test
    public void applicationStartsTheContentSdkOnTheStartedAdFramework() throws Exception {
        // as in a fresh process: neither the ad framework nor the content SDK has started
        setStatic(ContentSdk.class, "initialized", false);
        setStatic(ContentSdk.class, "instance", null);
        setStatic(AdConfigManager.class, "application", null);
        setStatic(AdConfigManager.class, "params", null);
        Field adCore = AdSdkManager.class.getDeclaredField("adCore");
        adCore.setAccessible(true);
        adCore.set(AdSdkManager.getInstance(), null);

        RuntimeEnvironment.getApplication().onCreate();

        assertFalse(ContentSdk.getInstance() instanceof ContentLauncher.NoOpContentLauncher);
    }

    @Test
    public void theAdNetworksStartThroughTheSyhProviderOnceThePrivacyTermsAreAgreed() throws Exception {
        // as in a fresh process: no network has started and the privacy terms are not agreed yet
        Field ready = AdSource.class.getDeclaredField("ready");
        ready.setAccessible(true);
        for (AdSource source : AdSourceManager.getInstance().getAdSources()) {
            ready.set(source, false);
        }
        setStatic(SdkInitializer.class, "sdkStarted", false);
        // the application left the ad SDK in restricted mode: its SDK task starts nothing
        ComponentProvider.getInstance().getSdkTaskService().run();
        assertFalse(AdSourceManager.getInstance().getAdSources().get(0).isReady());

        // a start with the terms agreed: SdkInitializer starts the SDK
        UserPrefs.getInstance().setPrivacyAgreed();
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(5, AdSourceManager.getInstance().getAdSources().size());
        for (AdSource source : AdSourceManager.getInstance().getAdSources()) {
            assertTrue(source + " started", source.isReady());
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
