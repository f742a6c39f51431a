/*
 * Service locator for the app's modules. A module registers its implementation under an interface
 * Class. Each getter returns that implementation if there is one, and otherwise a built-in
 * fallback. Fallbacks are not stored, so a registration affects all later lookups but not objects
 * callers already hold. The built-in services share the provider's state: the
 * foreground/background flag and its listeners, one ad controller per ad unit, ads kept per cache
 * key, and one DramaLoader. Fallbacks for absent modules only log, and callbacks handed to them
 * are never called except where noted.
 */
package com.syvetor.basis.componentprovider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hh.pangle.loader.DramaLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.account.AccountCallback;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.componentprovider.syh.AdController;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.bean.AdParams;
import com.syvetor.basis.componentprovider.syh.bean.SyhConfig;
import com.syvetor.basis.componentprovider.syh.bean.TabRequest;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.basis.componentprovider.thridggsdk.GzDPWidget;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaConfig;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;
import com.syvetor.basis.utils.ActivityTracker;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.UserPrefs;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.AppAccountManager;
import unnamed.DramaInfo;
import unnamed.DrawWidgetListener;
import unnamed.GzDPDramaListener;
import unnamed.NewsRequestParams;
import unnamed.ResultCallback3;
import unnamed.ResultCallback4;

/**
 * Hands out the services of the app's modules. A module that stands in the app registers its service with
 * {@link #register(Class, Object)}; where none is registered the provider uses its own: the ones the base layer can
 * do itself (executors, app state, device id, account, user, statistics), the drama service over the CSJ
 * {@link DramaLoader}, and for a module that is absent a service that answers "not available" through the
 * callbacks it is given.
 */
public class ComponentProvider {
    /**
     * Log tag for the absent-module notes and the account refresh results.
     */
    private static final String TAG = "ComponentProvider";

    /**
     * Created eagerly with the class, and every accessor below returns this one object.
     */
    private static final ComponentProvider INSTANCE = new ComponentProvider();

    /** Kotlin form of {@link #getInstance()}. */
    public static final ComponentProvider instance = INSTANCE;
    /** Java form of the Kotlin companion: {@code ComponentProvider.Companion.getInstance()}. */
    public static final Companion Companion = new Companion();

    /**
     * Maps each interface Class to the implementation registered for it. ConcurrentHashMap lets
     * register and the getters run from any thread, and it rejects null values, so register with a
     * null service throws.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    /**
     * Used to move drama widget creation onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cached pool: it starts threads as work arrives and reuses idle ones, so tasks are never
     * queued behind a fixed number of threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * One controller per ad unit id, filled on first request by the ad component fallback.
     */
    private final Map<String, AdController> adControllers = new ConcurrentHashMap<>();
    /**
     * Loaded ads kept per cache key, in the order they were added.
     */
    private final Map<String, List<ValidCache>> validCaches = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so setBackstage iterates over a snapshot. A listener may add or remove itself
     * during a callback without breaking the loop.
     */
    private final List<ResultCallback4<Boolean>> backstageListeners = new CopyOnWriteArrayList<>();
    /**
     * Starts true, so the app counts as in the background until the first onAppForeground.
     */
    private volatile boolean backstage = true;

    protected ComponentProvider() {
    }

    public static ComponentProvider getInstance() {
        return INSTANCE;
    }

    public static ComponentProvider provider() {
        return INSTANCE;
    }

    public static final class Companion {
        private Companion() {
        }

        public ComponentProvider getInstance() {
            return INSTANCE;
        }
    }

    public static final class Holder {
        private Holder() {
        }

        public static ComponentProvider getInstance() {
            return INSTANCE;
        }
    }

    /** Registers the service a module provides for {@code type}. */
    public <T> void register(Class<T> type, T service) {
        // A later registration for the same type replaces the earlier one, and the next lookup
        // returns it.
        services.put(type, service);
    }

    @SuppressWarnings("unchecked")
    private <T> T get(Class<T> type, T fallback) {
        // register's signature ties each value to its key's type, so the cast below matches what
        // was stored.
        Object service = services.get(type);
        return service != null ? (T) service : fallback;
    }

    private static void absent(String module) {
        // Only logs at info level; callers still get a return value or nothing, as each fallback
        // decides.
        android.util.Log.i(TAG, "no " + module + " module registered");
    }

    // ---- executors ----

    /** Background executor. */
    public Executor executor() {
        // Always the built-in pool. getBackgroundExecutor returns a registered Executor instead,
        // when there is one.
        return executor;
    }

    /** Runs work off the main thread. */
    public Executor getBackgroundExecutor() {
        return get(Executor.class, executor);
    }

    // ---- app state ----

    public interface AppService {
        boolean isBackstage();

        void addBackstageListener(ResultCallback4<Boolean> listener);

        void removeBackstageListener(ResultCallback4<Boolean> listener);
    }

    public interface AppStateHandler {
        boolean isLaunchSuppressed();

        void onAppForeground();

        void onAppBackground();
    }

    public interface ActivityConfig {
        String getIgnoredActivityName();
    }

    /**
     * Backed by the provider's own flag and listener list. The list is only changed by the
     * built-in appStateHandler below.
     */
    private final AppService appService = new AppService() {
        @Override
        public boolean isBackstage() {
            return backstage;
        }

        @Override
        public void addBackstageListener(ResultCallback4<Boolean> listener) {
            backstageListeners.add(listener);
        }

        @Override
        public void removeBackstageListener(ResultCallback4<Boolean> listener) {
            backstageListeners.remove(listener);
        }
    };

    /**
     * The built-in handler never suppresses launch, and it turns foreground and background reports
     * into setBackstage calls.
     */
    private final AppStateHandler appStateHandler = new AppStateHandler() {
        @Override
        public boolean isLaunchSuppressed() {
            return false;
        }

        @Override
        public void onAppForeground() {
            setBackstage(false);
        }

        @Override
        public void onAppBackground() {
            setBackstage(true);
        }
    };

    /**
     * Writes the flag before notifying, so a listener that asks isBackstage sees the new value.
     * Listeners run on the caller's thread, and they are called even if the value did not change.
     */
    private void setBackstage(boolean value) {
        backstage = value;
        for (ResultCallback4<Boolean> listener : backstageListeners) {
            listener.onResult(value);
        }
    }

    public AppService getAppService() {
        return get(AppService.class, appService);
    }

    /** Told by the foreground tracker when the app goes to the foreground or the background. */
    public AppStateHandler getAppStateHandler() {
        // setBackstage is only called by the built-in handler. If a module registers its own
        // handler but not an AppService, the built-in isBackstage stays true.
        return get(AppStateHandler.class, appStateHandler);
    }

    /** Activities the foreground tracker leaves out; none unless a module says so. */
    public ActivityConfig getActivityConfig() {
        // The fallback config returns a null name, so no activity is left out.
        return get(ActivityConfig.class, () -> null);
    }

    // ---- device, account, user ----

    public interface DeviceService {
        String getDeviceId();
    }

    public interface AccountService {
        AccountInfo getAccountInfo();

        void refresh();
    }

    public static class UserInfo {
        public String userId;
        public String userName;
        public String token;
    }

    public interface UserService {
        UserInfo getUserInfo();
    }

    public interface InfoService {
        String getValue();
    }

    public interface StoreService {
        String getStoredValue();

        void loadTabs(Context context, TabRequest request, Callback<List<String>> callback);
    }

    public interface Callback<T> {
        void onResult(T value);
    }

    /**
     * Reads the id through ContextHolder on every call rather than caching it.
     */
    private final DeviceService deviceService = () -> DeviceUtils.getDeviceId(ContextHolder.getContext());

    public DeviceService getDeviceService() {
        return get(DeviceService.class, deviceService);
    }

    public DeviceService getProvider() {
        return getDeviceService();
    }

    private final AccountService accountService = new AccountService() {
        @Override
        public AccountInfo getAccountInfo() {
            // Returns whatever the account manager last cached; refresh does not wait for a new
            // value.
            return AppAccountManager.getInstance().getCachedAccount();
        }

        @Override
        public void refresh() {
            // The result is only logged. Callers that need the new account read getAccountInfo
            // again after the request completes.
            AppAccountManager.getInstance().requestAccountInfo(new AccountCallback() {
                @Override
                public void onSuccess(AccountInfo info) {
                    android.util.Log.i(TAG, "account refreshed");
                }

                @Override
                public void onError(String message) {
                    android.util.Log.i(TAG, "account refresh failed: " + message);
                }
            });
        }
    };

    public AccountService getAccountService() {
        return get(AccountService.class, accountService);
    }

    /**
     * Builds a new UserInfo from UserPrefs on every call, so it reflects the stored values at that
     * moment.
     */
    private static final UserService USER_SERVICE = () -> {
        UserInfo info = new UserInfo();
        info.userId = String.valueOf(UserPrefs.getInstance().getUserId());
        info.userName = UserPrefs.getInstance().getUserName();
        info.token = UserPrefs.getInstance().getToken();
        return info;
    };

    /**
     * Static, but still goes through the registry, so a registered UserService wins here as well.
     */
    public static UserService getUserService() {
        return INSTANCE.get(UserService.class, USER_SERVICE);
    }

    public UserService getUserComponent() {
        return getUserService();
    }

    public InfoService getInfoService() {
        // Same stored value as StoreService's fallback, read through a second interface.
        return get(InfoService.class, () -> UserPrefs.getInstance().getStoredValue());
    }

    private final StoreService storeService = new StoreService() {
        @Override
        public String getStoredValue() {
            return UserPrefs.getInstance().getStoredValue();
        }

        @Override
        public void loadTabs(Context context, TabRequest request, Callback<List<String>> callback) {
            absent("news tab");
            // Callers get null rather than an empty list and must handle that.
            callback.onResult(null);
        }
    };

    public StoreService getService() {
        return get(StoreService.class, storeService);
    }

    // ---- login, user, push, tasks, statistics, sharing, config (SDK start) ----

    public interface LoginProvider {
        void refresh();

        void autoLogin();
    }

    public interface UserProvider {
        void refreshUserInfo();

        String getToken();

        String getUserId();
    }

    public interface TaskProvider {
        void init();
    }

    public interface StatProvider {
        void init(Context context);

        void start();
    }

    public interface ShareProvider {
        void init(Application application);
    }

    public interface ConfigProvider {
        void load();
    }

    public interface SdkTaskService {
        void run();
    }

    public interface AdStatService {
        void trackEvent(String event, JSONObject properties);
    }

    public LoginProvider getLoginProvider() {
        // A new fallback object is built on every call. Its refresh goes through
        // getAccountService, so a registered AccountService is the one refreshed.
        return get(LoginProvider.class, new LoginProvider() {
            @Override
            public void refresh() {
                getAccountService().refresh();
            }

            @Override
            public void autoLogin() {
                absent("login");
            }
        });
    }

    public UserProvider getUserProvider() {
        return get(UserProvider.class, new UserProvider() {
            @Override
            public void refreshUserInfo() {
                getAccountService().refresh();
            }

            @Override
            public String getToken() {
                return UserPrefs.getInstance().getToken();
            }

            @Override
            public String getUserId() {
                // Goes through getUserService, so a registered UserService supplies the id here
                // too.
                return getUserService().getUserInfo().userId;
            }
        });
    }

    public TaskProvider getTaskProvider() {
        // The task, push, share, config and SDK-task fallbacks below only log that their module is
        // absent.
        return get(TaskProvider.class, () -> absent("task"));
    }

    public IPushService getPushService() {
        return get(IPushService.class, context -> absent("push"));
    }

    public IPushService getPushProvider() {
        return getPushService();
    }

    public StatProvider getStatProvider() {
        return get(StatProvider.class, new StatProvider() {
            @Override
            public void init(Context context) {
                // Default statistics start up through the Sensors Analytics helper, even when no
                // statistics module is registered.
                com.syvetor.basis.utils.SensorsUtils.init(context);
            }

            @Override
            public void start() {
                SensorsDataAPI.enableSDK();
            }
        });
    }

    public ShareProvider getShareProvider() {
        return get(ShareProvider.class, application -> absent("share"));
    }

    public ConfigProvider getConfigProvider() {
        return get(ConfigProvider.class, () -> absent("remote config"));
    }

    public SdkTaskService getSdkTaskService() {
        return get(SdkTaskService.class, () -> absent("SDK task"));
    }

    public AdStatService getAdStatService() {
        // Events go straight to the Sensors Analytics shared instance with the given properties.
        return get(AdStatService.class, (event, properties) ->
                SensorsDataAPI.sharedInstance().track(event, properties));
    }

    // ---- dialogs ----

    public interface DialogComponent {
        void showNoNetworkDialog(Context context, Runnable onRetry);
    }

    public DialogComponent getDialogComponent() {
        return get(DialogComponent.class, (context, onRetry) -> {
            // AlertDialog needs an activity context for its window, so a non-activity context is
            // replaced by the tracked top activity. With neither, nothing is shown and onRetry
            // never runs.
            Context host = context instanceof Activity ? context : ActivityTracker.getInstance().getTopActivity();
            if (host == null) {
                return;
            }
            // OK calls onRetry, while Cancel just closes the dialog.
            new AlertDialog.Builder(host)
                    .setMessage("Network unavailable")
                    .setPositiveButton(android.R.string.ok, (d, w) -> onRetry.run())
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
    }

    // ---- ads ----

    public interface SyhProvider {
        Collection<ValidCache> getValidCaches(String key, int max);

        void setRestrictedMode(Context context, boolean restricted);

        void preInit(Context context, SyhConfig config);

        void init(Context context, SyhConfig config);

        void setTestDeviceId(String deviceId);
    }

    public interface AdComponentProvider {
        AdController getAdController(AdParams params);
    }

    public interface AdService {
        void loadDrawWidget(Context context, boolean autoPlay, int count, DrawWidgetListener listener,
                            Function2<Fragment, Object, Unit> callback);
    }

    private final SyhProvider syhProvider = new SyhProvider() {
        @Override
        public Collection<ValidCache> getValidCaches(String key, int max) {
            // Returns a new list of at most max entries from the front of the kept list. For
            // example, with three ads kept under a key and max 2, the caller gets the first two.
            // The kept list is not changed, so nothing is handed out twice only by being read;
            // dropValidCache removes entries. An unknown key gives an empty list.
            List<ValidCache> list = validCaches.get(key);
            if (list == null) {
                return new ArrayList<>();
            }
            return new ArrayList<>(list.subList(0, Math.min(max, list.size())));
        }

        @Override
        public void setRestrictedMode(Context context, boolean restricted) {
            // This and the calls below only log, since the fallback has no ad SDK to configure.
            absent("ad SDK");
        }

        @Override
        public void preInit(Context context, SyhConfig config) {
            absent("ad SDK");
        }

        @Override
        public void init(Context context, SyhConfig config) {
            absent("ad SDK");
        }

        @Override
        public void setTestDeviceId(String deviceId) {
            absent("ad SDK");
        }
    };

    public SyhProvider getSyhProvider() {
        return get(SyhProvider.class, syhProvider);
    }

    /** Keeps a loaded ad of a cache preload under its key; {@link SyhProvider#getValidCaches} hands it out. */
    public void keepValidCache(String key, ValidCache cache) {
        // ConcurrentHashMap rejects null keys, so a null key is filed under the empty key.
        // computeIfAbsent creates each key's list at most once, even under concurrent calls.
        validCaches.computeIfAbsent(key == null ? "" : key, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(cache);
    }

    /** Drops a kept ad once it is shown or released. */
    public void dropValidCache(String key, ValidCache cache) {
        // Uses the same null-key mapping as keepValidCache, and removes by equals, one matching
        // entry at most.
        List<ValidCache> list = validCaches.get(key == null ? "" : key);
        if (list != null) {
            list.remove(cache);
        }
    }

    /** Ad controllers over the ad framework, one per ad position, kept so that a later call for the same position
     * reaches the same ad. */
    public AdComponentProvider getAdComponentProvider() {
        return get(AdComponentProvider.class, params -> {
            // Null unit ids are mapped the same way as the cache keys. The first params seen for a
            // unit build its controller, and later params for that unit are not used.
            String key = params.getAdUnitId() == null ? "" : params.getAdUnitId();
            AdController controller = adControllers.get(key);
            if (controller == null) {
                controller = new com.syvetor.syhsdk.SyhAdController(params);
                adControllers.put(key, controller);
            }
            return controller;
        });
    }

    public AdService getAdService() {
        // The callback is never called, so the caller gets no fragment.
        return get(AdService.class, (context, autoPlay, count, listener, callback) -> absent("draw ad"));
    }

    public ISyhInnerBuyService innerBuyService() {
        // The fallback instance is looked up on every call, even when a service is registered.
        return get(ISyhInnerBuyService.class, com.syvetor.basis.pay.InnerBuyService.getInstance());
    }

    // ---- dramas ----

    public interface DramaService {
        void loadDramaList(Context context, Callback<List<DramaInfo>> callback);

        void loadDramasByIds(Context context, List<Long> ids, Callback<List<DramaInfo>> callback);

        void requestDramaWidget(Context context, DramaInfo drama, int bottomOffset, int topMargin,
                                View.OnClickListener closeListener, GzDPDramaListener listener,
                                Callback<GzDPWidget> callback);
    }

    public interface KsDramaComponent {
        GZKsContentPage.ContentPage loadContentPage(KsDramaConfig config, GZKsContentPage.PageListener pageListener,
                                                    GZKsContentPage.VideoListener videoListener,
                                                    GZKsContentPage.InteractListener interactListener);

        void pause();

        void resume();

        void release();
    }

    public interface DramaKSService {
        GZKsContentPage.ContentPage createContentPage(Context context, String tag, String posId, int limit, int type,
                                                      Callback<KsDramaItem> onDramaClick);
    }

    public interface NewsProvider {
        void loadNewsFragment(Context context, String channel, NewsRequestParams params,
                              ResultCallback3<Fragment, Unit> callback);

        void setupFragment(Fragment fragment, boolean needRefresh, int type);
    }

    public interface BaiduNewsProvider {
        void loadBaiduNewsFragment(Context context, String posId, String channel, boolean needRefresh, int type,
                                   Function2<Fragment, Runnable, Unit> callback);
    }

    /**
     * Built-in drama service; one DramaLoader serves all its calls.
     */
    private final DramaService dramaService = new DramaService() {
        private final DramaLoader loader = new DramaLoader();

        @Override
        public void loadDramaList(Context context, Callback<List<DramaInfo>> callback) {
            // The loader's result is copied into a new list before the callback. The callback runs
            // on whatever thread the loader calls back on. The Kotlin function type needs Unit as
            // its return value.
            loader.requestAllDramas(list -> {
                callback.onResult(new ArrayList<>(list));
                return Unit.INSTANCE;
            });
        }

        @Override
        public void loadDramasByIds(Context context, List<Long> ids, Callback<List<DramaInfo>> callback) {
            // The ids are copied, so later changes to the caller's list do not reach the request.
            loader.requestDramasByIds(new ArrayList<>(ids), list -> {
                callback.onResult(new ArrayList<>(list));
                return Unit.INSTANCE;
            });
        }

        @Override
        public void requestDramaWidget(Context context, DramaInfo drama, int bottomOffset, int topMargin,
                                       View.OnClickListener closeListener, GzDPDramaListener listener,
                                       Callback<GzDPWidget> callback) {
            // Creation and the callback both run later on the main looper, even when called from
            // the main thread, so the callback never runs before this method returns.
            mainHandler.post(() -> callback.onResult(new GzDPWidget(
                    loader.createDramaDetail2(drama, bottomOffset, topMargin, closeListener, listener))));
        }
    };

    /** The CSJ (Pangle) drama service, over {@link DramaLoader}. */
    public DramaService getDramaService() {
        return get(DramaService.class, dramaService);
    }

    public KsDramaComponent getKsDramaComponent() {
        return get(KsDramaComponent.class, new KsDramaComponent() {
            @Override
            public GZKsContentPage.ContentPage loadContentPage(KsDramaConfig config,
                                                               GZKsContentPage.PageListener pageListener,
                                                               GZKsContentPage.VideoListener videoListener,
                                                               GZKsContentPage.InteractListener interactListener) {
                absent("Kuaishou drama");
                // Returns null, so callers must check before using the page; the three listeners
                // are never called.
                return null;
            }

            // Pause, resume and release do nothing without a Kuaishou module.
            @Override
            public void pause() {
            }

            @Override
            public void resume() {
            }

            @Override
            public void release() {
            }
        });
    }

    public DramaKSService getDramaKSService() {
        return get(DramaKSService.class, (context, tag, posId, limit, type, onDramaClick) -> {
            absent("Kuaishou drama");
            // Returns a page whose method yields null; onDramaClick is never called.
            return () -> null;
        });
    }

    public NewsProvider getNewsProvider() {
        return get(NewsProvider.class, new NewsProvider() {
            @Override
            public void loadNewsFragment(Context context, String channel, NewsRequestParams params,
                                         ResultCallback3<Fragment, Unit> callback) {
                // The callback is never called, so the caller gets no news fragment.
                absent("news");
            }

            @Override
            public void setupFragment(Fragment fragment, boolean needRefresh, int type) {
            }
        });
    }

    public BaiduNewsProvider getBaiduNewsProvider() {
        // The callback is never called, so no Baidu news fragment is delivered.
        return get(BaiduNewsProvider.class, (context, posId, channel, needRefresh, type, callback) -> absent("Baidu news"));
    }
}
