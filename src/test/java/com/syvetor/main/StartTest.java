package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.drama.R;
import com.syvetor.drama.debug.DebugSettings;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;
import com.syvetor.drama.util.SettingsStore;
import com.syvetor.main.view.SplashScreen;
import com.syvetor.vipgift.AppConfig;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.StatusSettle;
import com.syvetor.syhsdk.AdSdkManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfigManager;
import com.telmeno.core.adcore.core.AdWorkerTest;
import com.telmeno.core.contentsdk.content.ContentLauncher;
import com.telmeno.core.contentsdk.content.ContentSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.CodeUtils;
import unnamed.RequestStateEvent;
import unnamed.SplashTimeoutConfig;

import unnamed.SdkInitializer;

/**
 * The application starts the ad framework, then the content SDK on it; the launcher shows the splash with the
 * splash ad (until it closes or fails, or the splash timeout), goes on to MainActivity, which hosts the drama
 * main screen, asks for the permission page, hands the remote config on and, in a debug build, opens
 * the debug hub.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher as the system would, follows it to MainActivity and returns that activity's controller. */
    static ActivityController<MainActivity> start() {
        freshStore();
        ActivityController<LaunchActivity> launcher = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the launcher went on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
        launcher.destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next);
        // the main screen asks for the user's status (the server host is hidden, so it fails) and then builds its
        // tabs, whose colours are hidden strings: Color.parseColor("") at MainPresenter.kt:48 stops it there (README)
        RuntimeException stop = assertThrows(RuntimeException.class, main::setup);
        assertTrue(android.util.Log.getStackTraceString(stop), stop.getStackTrace()[2].getClassName().startsWith("android.graphics.Color"));
        // thrown inside the data centre's status-callback loop, which so never cleared its "loading" flag: clear it
        // as the loop would have, so that a later start in this JVM asks again
        try {
            StatusSettle.clearStoppedLoop();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** The main screen's view made again (detached, then attached) subscribes once more to the EventBus, not twice. */
    @Test
    public void theMainScreenMadeAgainSubscribesOnce() throws Exception {
        FragmentManager screen = start().get().getSupportFragmentManager();
        Fragment shown = screen.findFragmentById(R.id.fra_container);
        screen.beginTransaction().detach(shown).commitNow();
        screen.beginTransaction().attach(shown).commitNow(); // threw "already registered"
        assertTrue(EventBus.getDefault().isRegistered(shown));
        StatusSettle.await();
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

    @Test
    public void theStartAsksForThePermissionPageWhichStopsAtItsHiddenStatementText() {
        start();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DramaCheckPermissionActivity.class.getName(), page.getComponent().getClassName());
        // setSpan(0, 5) on the hidden (empty) statement text (README, "Hidden strings")
        IndexOutOfBoundsException stop = assertThrows(IndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(DramaCheckPermissionActivity.class, page).create());
        assertEquals(75, lineIn(stop, DramaCheckPermissionActivity.class));
        // a release build opens no debug hub
        assertNull(debugHub());
    }

    private final List<Integer> configStates = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onRequestState(RequestStateEvent event) {
        configStates.add(event.getState());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        LoaderConfigManager.getInstance().putPositionConfig(AppConfig.adUnitId, null);
        SplashTimeoutConfig.getInstance().saveConfig("[]");
        ContextHolder.getContext().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @Test
    public void theStartLoadsTheRemoteConfigAndTheMainScreenHandsItsAnswerToTheModule() throws Exception {
        EventBus.getDefault().register(this);
        // the config request the application made fails at the hidden host
        long end = System.currentTimeMillis() + 10_000;
        while (!configStates.contains(2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(configStates.contains(2));
        // an answer, as RemoteConfigLoader posts it, reaches the module's onConfigLoaded (keys are hidden: "")
        JSONObject answer = new JSONObject().put("", new JSONObject().put("", "group-3"));
        EventBus.getDefault().post(new RequestStateEvent(1, answer));
        start();
        assertEquals("group-3", SettingsStore.Companion.getInstance().getPrimaryCache());
    }

    @Test
    public void aDebugBuildOpensTheDebugHubWithTheDramaDebugSwitchAmongItsPages() {
        // a debug build: the application the code holds is debuggable
        ContextHolder.getContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        start();
        AlertDialog hub = debugHub();
        assertNotNull("debug hub", hub);
        // the ad framework's six pages, then the drama module's: its switch shows the fake-ad-failure rule
        int pages = hub.getListView().getAdapter().getCount();
        assertEquals(7, pages);
        shadowOf(hub).clickOnItem(pages - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Switch drama = findFirst(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Switch.class);
        assertEquals(DebugSettings.isEnabled(), drama.isChecked());
    }

    @Test
    public void theSplashShowsTheSplashAdAndGoesOnWhenItCloses() {
        AdWorkerTest.putPosition(AppConfig.adUnitId, AdWorkerTest.item(7, 1, 0));
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SplashScreen splash = findFirst(launch.get().getWindow().getDecorView(), SplashScreen.class);
        assertEquals("the app's name and the ad's view", 2, splash.getChildCount());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        launch.destroy();
    }

    @Test
    public void theSplashWaitsForAnAdThatDoesNotCloseUntilTheTimeout() {
        SplashTimeoutConfig.getInstance().saveConfig(
                "[{\"userGroup\":" + CodeUtils.readStoredDigit() + ",\"timeout\":3}]");
        // a feed ad in the splash position: shown, never closed
        AdWorkerTest.putPosition(AppConfig.adUnitId, AdWorkerTest.item(4, 1, 3));
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the feed render takes the splash's place
        SplashScreen splash = findFirst(launch.get().getWindow().getDecorView(), SplashScreen.class);
        assertFalse(splash.getChildAt(0) instanceof TextView);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(launch.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        launch.destroy();
    }

    /** The debug hub: the dialog that lists its pages. */
    private static AlertDialog debugHub() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static int lineIn(Throwable e, Class<?> type) {
        for (StackTraceElement el : e.getStackTrace()) {
            if (el.getClassName().equals(type.getName())) {
                return el.getLineNumber();
            }
        }
        throw new AssertionError("not thrown in " + type.getName(), e);
    }

    /** As after a fresh install: the key-value store that an earlier test filled (its hidden keys are "") is empty. */
    private static void freshStore() {
        try {
            setStatic(CacheStore.class, "preferences", null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // the application the code holds (SdkInitializer keeps the first one of this JVM)
        ContextHolder.getContext().getSharedPreferences("basis_cache_store", 0).edit().clear().commit();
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
