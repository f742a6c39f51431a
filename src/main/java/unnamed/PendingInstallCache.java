/*
 * Keeps the ads whose apps are not installed yet, keyed by package name, and reports an install
 * once the app shows up on the device. track turns an AdInstallRecord into a PendingAd, skips apps
 * already present, and wakes a background HandlerThread whose task is checkInstalled. Each check
 * drops entries older than 72 hours, reports installed ones with the install flag set, saves the
 * map, and posts itself again a minute later while entries remain. The map is loaded from MMKV
 * once, when the singleton is built, and both public entry points return early when install
 * checking is switched off in AdConfigManager.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.basis.utils.MmkvHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 待激活广告缓存，具体被辅助执行激活操作的类 */
public class PendingInstallCache {
    private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String SECONDARY_TAG =
            StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String STORE_KEY =
            StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Concurrent because track adds entries on the caller's thread while checkInstalled iterates
     * and removes on the check thread and writeStore serialises the map on the executor; a later
     * record for the same package replaces the earlier entry.
     */
    private final Map<String, PendingAd> pendingAds = new java.util.concurrent.ConcurrentHashMap<>();
    private final MMKV store;
    /**
     * Created lazily by ensureWorker and not reset anywhere in this class, so one check thread
     * serves the singleton for its whole lifetime.
     */
    private CheckThread worker;

    /** 单例持有者，静态内部类。需要时才加载。 */
    private static class InstanceHolder {
        /**
         * The JVM initialises this holder on the first getInstance call, so the constructor runs
         * exactly once even when several threads ask at the same moment.
         */
        private static final PendingInstallCache INSTANCE = new PendingInstallCache();
    }

    /** 获取 PendingInstallCache 单例实例 */
    public static PendingInstallCache getInstance() {
        long takeTime = System.currentTimeMillis();
        PendingInstallCache parameterInstance = InstanceHolder.INSTANCE;
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133418L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return parameterInstance;
    }

    /**
     * Runs on whichever thread first calls getInstance, so that caller pays for the MMKV read and
     * the Gson parse.
     */
    private PendingInstallCache() {
        this.store = MmkvHelper.openStore(StringDecoder.decode(new byte[] {}, new byte[] {}));

        // 尝试从存储中读取未读取完的内容
        String string = store.decodeString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // An absent or empty stored string leaves the map empty, as does a parse that returns
        // null; startChecking then returns without starting a thread.
        if (!TextUtils.isEmpty(string)) {
            Map<String, PendingAd> cacheMap =
                    GsonUtils.fromJson(string, new TypeToken<Map<String, PendingAd>>() {}.getType());
            if (cacheMap != null) {
                pendingAds.putAll(cacheMap);
            }
        }
    }

    /** 开始检查待激活的广告 */
    public void startChecking() {
        long takeTime = System.currentTimeMillis();
        // Checked first, so with checking off no thread is created even when entries were restored
        // from storage.
        if (!AdConfigManager.getInstance().isInstallCheckEnabled()) {
            LogUtils2.logInfo(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long end = System.currentTimeMillis() - takeTime;
            if (end > 1687685133418L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // With nothing to watch no thread is started; the first tracked record starts one through
        // saveRecord.
        if (pendingAds.isEmpty()) {
            LogUtils2.logInfo(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long end = System.currentTimeMillis() - takeTime;
            if (end > 1687685133418L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Starts the thread if needed and posts an immediate check for the restored entries.
        ensureWorker();
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133418L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 增加一条待处理记录
     *
     * @param record 待处理记录
     */
    public void track(AdInstallRecord record) {
        long takeTime = System.currentTimeMillis();
        // The flag is read on every call, so switching checking off stops new records, but a check
        // thread already running keeps rescheduling, because checkInstalled does not read the
        // flag.
        if (!AdConfigManager.getInstance().isInstallCheckEnabled()) {
            LogUtils2.logInfo(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long end = System.currentTimeMillis() - takeTime;
            if (end > 1687685133418L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Matches the null that AdInstallRecord.create returns for an unusable bean.
        if (record == null) {
            long end = System.currentTimeMillis() - takeTime;
            if (end > 1687685133418L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        saveRecord(record);
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133418L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void saveRecord(AdInstallRecord record) {
        long takeTime = System.currentTimeMillis();
        PendingAd ad = new PendingAd();
        String packageName = record.getPackageName();
        // An app already installed when the record arrives is not tracked, so only installs that
        // happen after the click are reported.
        if (AppUtils.isAppInstalled(packageName)) {
            LogUtils2.logInfo(
                    TAG, packageName + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long end = System.currentTimeMillis() - takeTime;
            if (end > 1687685133418L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        ad.setPackageName(packageName);
        ad.setClickTime(record.getInstallTime());
        // The bean is kept as JSON so it can be rebuilt after a restart; the new entry only
        // reaches storage when the check posted below ends with persistAsync.
        ad.setJson(GsonUtils.toJson(record.bean));
        // Replaces any earlier entry for the same package, which restarts that package's 72-hour
        // window.
        pendingAds.put(packageName, ad);
        ensureWorker();
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133418L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void ensureWorker() {
        long takeTime = System.currentTimeMillis();
        // startThread waits in getLooper until the new thread's looper exists, so the handler is
        // ready before postTask is called below.
        if (worker == null) {
            Runnable runnable = this::checkInstalled;
            worker = new CheckThread(runnable);
            worker.startThread();
        }
        // postTask first clears any run already queued, so a new record pulls the next check
        // forward to now instead of queuing a second run.
        if (!pendingAds.isEmpty()) {
            LogUtils2.logInfo(
                    TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            worker.postTask(0);
        }
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133418L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Runs only on the check thread, posted through CheckThread.postTask, so two passes never
     * overlap.
     */
    private void checkInstalled() {
        long takeTime = System.currentTimeMillis();
        if (pendingAds.isEmpty()) {
            LogUtils2.logInfo(
                    TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long end = System.currentTimeMillis() - takeTime;
            if (end > 1687685133418L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        LogUtils2.logInfo(TAG,
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (AdConfigManager.isDebugMode()) {
            LogUtils2.logInfo(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingAds);
        }
        Iterator<String> iterator = pendingAds.keySet().iterator();
        List<String> packagesToRemove = new ArrayList<String>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            // Expiry is tested before installation, so an app installed more than 72 hours after
            // its click is dropped without being reported.
            if (pendingAds.get(packageName).isExpired()) {
                LogUtils2.logInfo(
                        TAG, packageName + StringDecoder.decode(new byte[] {}, new byte[] {}));
                packagesToRemove.add(packageName);
                continue;
            }
            if (AppUtils.isAppInstalled(packageName)) {
                LogUtils2.logInfo(
                        TAG, packageName +  StringDecoder.decode(new byte[] {}, new byte[] {}));
                String json = pendingAds.get(packageName).getJson();
                // A null json leaves nothing to report, but the entry is still removed below like
                // any installed app.
                if (json != null) {
                    StatisticsAdBean StatisticsAdBean =
                            GsonUtils.fromJson(json, StatisticsAdBean.class);
                    // Only the copy rebuilt from JSON is marked installed; that flag is what turns
                    // the stored click data into an install report.
                    StatisticsAdBean.setInstall(true);
                    AdStatisticsReporter.reportAdDetail(StatisticsAdBean);
                }
                packagesToRemove.add(packageName);
            } else {
                LogUtils2.logInfo(
                        TAG, packageName + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        // Keys are gathered during the loop and removed once it ends.
        for (String packageName : packagesToRemove) {
            pendingAds.remove(packageName);
        }
        // Saves the reduced map after every pass, so expired and reported packages are not
        // restored on the next launch.
        persistAsync();
        if (!pendingAds.isEmpty()) {
            LogUtils2.logInfo(
                    TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // 60000 ms, so a missing app is checked again each minute until it is installed or its
            // 72 hours pass; once the map is empty nothing is posted and the thread sits idle.
            worker.postTask(60000L);
        } else {
            LogUtils2.logInfo(
                    TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133418L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void persistAsync() {
        long takeTime = System.currentTimeMillis();
        // writeStore serialises the live map when the executor runs it, not a snapshot taken now,
        // so changes made in between are written too.
        Runnable runnable = () -> writeStore();
        CachedExecutor.getInstance().execute(runnable);
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133418L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void writeStore() {
        long takeTime = System.currentTimeMillis();
        // The whole map is stored as one JSON string under a single key, which is the string the
        // constructor parses back.
        store.encode(STORE_KEY, GsonUtils.toJson(pendingAds));
        long end = System.currentTimeMillis() - takeTime;
        if (end > 1687685133418L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * A HandlerThread whose handler runs one fixed task; every run is scheduled through postTask.
     */
    private static class CheckThread extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public CheckThread(Runnable task) {
            super(StringDecoder.decode(new byte[] {}, new byte[] {}));
            this.task = task;
        }

        private void startThread() {
            long takeTime = System.currentTimeMillis();
            // start must come before getLooper, which blocks until the new thread has prepared its
            // looper; a second call to startThread would throw from start.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long end = System.currentTimeMillis() - takeTime;
            if (end > 1687685133418L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        private void postTask(long millis) {
            long takeTime = System.currentTimeMillis();
            // A null token removes every pending callback and message on this handler, so at most
            // one check is ever scheduled.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, millis);
            long end = System.currentTimeMillis() - takeTime;
            if (end > 1687685133418L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
