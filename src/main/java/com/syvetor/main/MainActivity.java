/*
 * Uses a bare FrameLayout as the content and wires the business module's services by hand. It then
 * forwards every life-cycle call, intent, back press and bus event to IMainBusinessService. The
 * tab page arrives through the FragmentCallback: loadTab asks the module, which may call
 * addFragment, and falls back to DramaMainFragment if none came. EventBus registration is the last
 * step of onCreate, so sticky events posted before this activity existed (tasks, config, switches)
 * reach a module that is already initialised. Most sticky handlers remove their event so it is
 * handled once.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.drama.router.DramaWebBusinessService;
import com.telmeno.core.debug.DebugPermissionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.FlagHolder;
import unnamed.MainPageEvent;
import unnamed.MainStateEvent;
import unnamed.RfOrRjHolder;
import unnamed.ResultCallback4;
import unnamed.RfOrRjWrapper;
import unnamed.RouteInfo;
import unnamed.TaskHolder;

/**
 * The main screen: hosts the business module's tab page in {@code R.id.fra_container} and hands the activity's
 * life cycle to the module's {@link IMainBusinessService}.
 */
public class MainActivity extends AppCompatActivity implements IMainBusinessService.FragmentCallback {


    private IMainBusinessService mainService;
    private IWebBusinessService webService;
    /**
     * The fragment last passed to addFragment; null until the module or the fallback supplies one.
     */
    private LayoutBaseFragment tabFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // addFragment replaces into this id, so the container must carry it before any fragment
        // transaction.
        container.setId(R.id.fra_container);
        setContentView(container);

        // the module's providers: their ARouter table is gone with the @Route annotations, so the start makes them
        mainService = new DramaMainBusinessService();
        mainService.init(getApplication());
        mainService.onAppCreate();
        webService = new DramaWebBusinessService();
        webService.init(getApplication());
        // Paired with removeBackstageListener in onDestroy; the listener field already exists here
        // because field initialisers run when the object is constructed.
        ComponentProvider.getInstance().getAppService().addBackstageListener(backstageListener);
        mainService.onMainActivityCreate(this);
        mainService.onMainActivityIntent(this, getIntent());
        // the permission gate: asks for the permission page unless granted or denied within a day
        mainService.checkPermission(null);
        if (DebugUtils.isDebug()) {
            // the debug hub, with the module's debug page among its pages
            new DebugPermissionHelper(this).addModel(mainService.getDebugModel()).requestPermissions();
        }
        loadTab();
        EventBus.getDefault().register(this);
    }

    /**
     * true means the app went to the background, false that it came back to the foreground.
     */
    private final ResultCallback4<Boolean> backstageListener = backstage -> {
        if (backstage) {
            mainService.onAppBackground();
        } else {
            mainService.onAppForeground();
        }
    };

    /** Asks the module for the tab page; the route of the drama main tab is a hidden path, so it is shown here. */
    private void loadTab() {
        // If the module answers synchronously through this callback, tabFragment is already set
        // when the check below runs.
        mainService.loadTabFragment(this, new RouteInfo(), this);
        // Once any fragment has been added, a later reload through MainPageEvent skips the
        // fallback and relies on the module alone.
        if (tabFragment == null) {
            addFragment(new DramaMainFragment());
        }
    }

    @Override
    public void addFragment(LayoutBaseFragment fragment) {
        tabFragment = fragment;
        // replace keeps a single page in the container; allowing state loss lets a reload
        // triggered by an event commit even after onSaveInstanceState.
        getSupportFragmentManager().beginTransaction().replace(R.id.fra_container, fragment).commitAllowingStateLoss();
    }

    public IWebBusinessService getWebService() {
        return webService;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent() calls return the newest intent rather than the one that created
        // the activity.
        setIntent(intent);
        mainService.onMainActivityIntent(this, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainService.onMainActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainService.onMainActivityPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mainService.onMainActivityStop(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mainService.onMainActivitySaveState(this, outState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from reaching a module that is being torn down.
        EventBus.getDefault().unregister(this);
        ComponentProvider.getInstance().getAppService().removeBackstageListener(backstageListener);
        mainService.onMainActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The press is offered to the fragment on top of the container, then to the tab fragment
        // if something else covers it, then to the module's interceptor; the first one that
        // returns true consumes it.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.fra_container);
        if (top instanceof LayoutBaseFragment && ((LayoutBaseFragment) top).onBackPressed()) {
            return;
        }
        // top != tabFragment keeps the same fragment from being asked twice.
        if (tabFragment != null && top != tabFragment && tabFragment.onBackPressed()) {
            return;
        }
        if (mainService.interceptBack()) {
            return;
        }
        mainService.onMainActivityBack(this, super::onBackPressed, this::finish);
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTask(TaskHolder holder) {
        // Removed before running, so a task runs once and is not redelivered when a new
        // MainActivity registers.
        EventBus.getDefault().removeStickyEvent(holder);
        if (holder.task != null) {
            holder.task.run();
        }
    }

    /**
     * Not sticky, unlike onStickyRefresh: events of this type posted while no MainActivity is
     * registered are lost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RfOrRjHolder event) {
        mainService.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyRefresh(RfOrRjWrapper event) {
        EventBus.getDefault().removeStickyEvent(event);
        mainService.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPage(MainPageEvent event) {
        loadTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainState(MainStateEvent event) {
        mainService.refresh();
    }

    /** The remote config that {@link RemoteConfigProvider} loaded at start (kept sticky: it may come first). */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onConfigLoaded(JSONObject config) {
        // Removed so the config is handed to the module once, not again on each later
        // registration.
        EventBus.getDefault().removeStickyEvent(config);
        mainService.onConfigLoaded(config);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSwitch(FlagHolder holder) {
        EventBus.getDefault().removeStickyEvent(holder);
        mainService.setSwitch(holder.getEnabled());
    }
}
