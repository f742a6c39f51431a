/*
 * Runs app-wide startup in two stages with a consent gate between them. initCore sets up MMKV, the
 * Umeng pre-init, a debug-only log adapter and foreground tracking. start stores the SyhConfig,
 * sets up the lifecycle and Sensors helpers, refreshes the user and cache in the background,
 * pre-inits components and loads config. Analytics, crash reporting, push and the full Syh init
 * run in initAnalytics once privacy has been agreed, either inside start or later through
 * enableAnalytics. The static sdkStarted flag stops enableAnalytics from repeating that work after
 * start has done it.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LifecycleUtils;
import com.syvetor.basis.utils.PackageUtils;
import com.syvetor.basis.utils.SensorsUtils;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONObject;

public class SdkInitializer {

    private final Application context;
    private com.syvetor.basis.componentprovider.syh.bean.SyhConfig syhConfig;
    /**
     * Set to true before initAnalytics runs in both start and enableAnalytics. Once it is true,
     * enableAnalytics returns immediately.
     */
    private static boolean sdkStarted = false;

    /**
     * Reads the holder's field while this class initialises, so the singleton is created when
     * SdkInitializer is first used and not deferred until getInstance is called.
     */
    private static final SdkInitializer instance = SingletonHolder.instance;

    private SdkInitializer() {
        // ContextHolder must already hold the Application when this class is first touched,
        // because the instance is built during class initialisation.
        this.context =  ContextHolder.getApplication();
    }

    private static class SingletonHolder {
        private static final SdkInitializer instance = new SdkInitializer();
    }

    public static SdkInitializer getInstance() {
        return instance;
    }

    /**
     * Initializes MMKV, the Umeng pre-init and logging.
     */
    public void initCore() {
        MMKV.initialize(context);
        initUmeng();
        initMonitor();
        AppForegroundTracker.getInstance().register(context);
    }

    /**
     * Full initialization; analytics only start here if the user has already agreed.
     */
    public void start(com.syvetor.basis.componentprovider.syh.bean.SyhConfig config) {
        // start must run before enableAnalytics, because both initComponents and trackLaunch write
        // mainActivityClass into this config.
        this.syhConfig = config;
        ComponentProvider.Companion.getInstance().getLoginProvider().refresh();
        LifecycleUtils.init(context);
        SensorsUtils.init(context);
        // initAsync runs on a background thread. It posts the user-info refresh back to the main
        // thread and initialises CacheStore on the background thread.
        MainThreadUtils.runOnBackgroundThread(() -> initAsync());
        initComponents();

        // Users who already agreed get analytics right away; others wait until enableAnalytics is
        // called.
        if (UserPrefs.getInstance().isPrivacyAgreed()) {
            sdkStarted = true;
            initAnalytics();
        }
        startServices();
    }

    private static void initAsync() {
        MainThreadUtils.runOnMainThread(() -> initPreload());
        CacheStore.init();
    }

    private static void initPreload() {
        ComponentProvider.Companion.getInstance().getUserProvider().refreshUserInfo();
    }

    /**
     * Starts analytics and crash reporting once the user has agreed.
     */
    private void initAnalytics() {
        trackLaunch();
        initCrashReport();
        // Auto-login runs only when a token exists but UserPrefs does not mark the user as logged
        // in.
        if (!TextUtils.isEmpty(ComponentProvider.Companion.getInstance().getUserProvider().getToken())
                && !UserPrefs.getInstance().isLoggedIn()) {
            ComponentProvider.Companion.getInstance().getLoginProvider().autoLogin();
        }
        ComponentProvider.Companion.getInstance().getLoginProvider().refresh();
        ComponentProvider.Companion.getInstance().getTaskProvider().init();

        String uid = HostResolver.getDeviceId(ContextHolder.getApplication());
        // The Sensors distinct id is the product id, a decoded separator and the device id.
        // enableAnalytics sets the same id again after turning data collection on.
        SensorsDataAPI.sharedInstance().identify(ConfigKeys.PRODUCT_ID + StringDecoder.decode(new byte[]{}, new byte[]{}) + uid);

        try {
            JSONObject props = new JSONObject();
            if (!TextUtils.isEmpty(uid)) {
                // Uses the lowercased last character of the device id and derives two numbers from
                // it through CodeUtils. All three fields are skipped for an empty id, but the
                // manufacturer is added in every case.
                char lastChar = Character.toLowerCase(uid.charAt(uid.length() - 1));
                int mod8 = CodeUtils.charMod8(lastChar);
                int codeNum = CodeUtils.pageNumber(uid);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastChar);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mod8);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), codeNum);
            }
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            // Any JSON failure in this block is ignored, so the push init below still runs.
            SensorsUtils.registerSuperProperties(props, true);
        } catch (Exception e) {
            // ignore
        }
        ComponentProvider.Companion.getInstance().getPushProvider().init(context);
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(DebugUtils.isDebug());
        // Pre-init only. Umeng's full init with the app key happens later in initCrashReport,
        // after consent.
        String mid = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelResolver.getChannel(context));
        UMConfigure.preInit(context, mid, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initCrashReport() {
        String channel = String.valueOf(ChannelResolver.getChannel(ContextHolder.getApplication()));
        String verCode = Integer.toString(PackageUtils.getVersionCode(ContextHolder.getApplication(), ContextHolder.getApplication().getPackageName()));
        String verName = PackageUtils.getVersionName(ContextHolder.getApplication(), ContextHolder.getApplication().getPackageName());
        // Debug builds use the version stored in UserPrefs, release builds use
        // ConfigKeys.APP_VERSION. This string goes to UMCrash, to its callback and to CrashLogger.
        String verStr = Integer.toString(DebugUtils.isDebug() ? UserPrefs.getInstance().getDebugVersion() : ConfigKeys.APP_VERSION);
        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UMConfigure.init(ContextHolder.getApplication(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, ConfigKeys.UMENG_PUSH_SECRET);

        UMCrash.setAppVersion(verName, verStr, verCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // The captured verStr is appended to a decoded prefix each time UMCrash calls
                // back.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + verStr;
            }
        });

        // Initialize Bugly via CrashLogger
        CrashLogger.getInstance().setupCrashReporting(channel, verName, verStr);
    }

    private void initMonitor() {
        // The adapter's isLoggable ignores the level and the tag and lets output through only in
        // debug builds.
        SdkConfig config = SdkConfig.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
        LogManager.addAdapter(new LogAdapter(config) {
            @Override
            public boolean isLoggable(int level, String tag) {
                return DebugUtils.isDebug();
            }
        });
    }

    private void initComponents() {
        // Puts Syh into restricted mode before preInit. trackLaunch later turns restricted mode
        // off and runs the full init once consent exists.
        ComponentProvider.Companion.getInstance().getSyhProvider().setRestrictedMode(context, true);
        new com.syvetor.basis.componentprovider.syh.bean.SyhOptions().apply();
        syhConfig.mainActivityClass = MainActivity.class;
        ComponentProvider.Companion.getInstance().getSyhProvider().preInit(context, syhConfig);

        if (DebugUtils.isDebug()) {
            ComponentProvider.Companion.getInstance().getSyhProvider().setTestDeviceId(HostResolver.getDeviceId(context));
        }

        ComponentProvider.Companion.getInstance().getStatProvider().init(context);
    }

    private void trackLaunch() {
        String uid = ComponentProvider.Companion.getInstance().getUserProvider().getUserId();
        if (TextUtils.isEmpty(uid)) {
            // Falls back to the channel value as the launch event's id when the user provider
            // returns an empty user id.
            uid = ChannelResolver.getChannel(ContextHolder.getApplication());
        }
        try {
            JSONObject props = new JSONObject();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ComponentProvider.Companion.getInstance().getSyhProvider().setRestrictedMode(context, false);
        syhConfig.mainActivityClass = MainActivity.class;
        ComponentProvider.Companion.getInstance().getSyhProvider().init(context, syhConfig);
        ComponentProvider.Companion.getInstance().getShareProvider().init(ContextHolder.getApplication());
        // Starts the stat session right after the full Syh init and the share init. startSession
        // is public and can also be called on its own.
        startSession();
    }

    private void startServices() {
        ComponentProvider.Companion.getInstance().getConfigProvider().load();
    }

    public void startSession() {
        ComponentProvider.Companion.getInstance().getStatProvider().start();
    }

    /**
     * Records consent, runs initAnalytics, then turns on Sensors data collection and sets the
     * distinct id again. Returns at once if analytics already started in this process.
     */
    public void enableAnalytics() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        UserPrefs.getInstance().setPrivacyAgreed();
        initAnalytics();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(ConfigKeys.PRODUCT_ID + StringDecoder.decode(new byte[]{}, new byte[]{}) + HostResolver.getDeviceId(ContextHolder.getApplication()));
    }
}
