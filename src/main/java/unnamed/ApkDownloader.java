/*
 * Downloads APK files through the system DownloadManager and, for downloads that ask for it,
 * starts installation once the file is complete, then watches for the package-added broadcast. A
 * lazily created singleton registers two receivers in its constructor. enqueueDownload hands the
 * work to a new thread, which enqueues the request and records its id and tag in collections
 * shared with those receivers. The download-complete receiver handles only ids enqueued here: it
 * looks up the local file, installs it if the tag was marked for install, and drops the tag from
 * the pending list. Once the pending and install lists are both empty, release unregisters both
 * receivers, clears all state and drops the singleton, so the next getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.PackageUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过DownloadManager下载apk，下载完成后安装
 */
public class ApkDownloader {

    // 下载目录
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 上下文 */
    private Context context;
    /**下载管理器 */
    private DownloadManager downloadManager;
    /** 单例 */
    private volatile static ApkDownloader instance;
    /** 下载广播 */
    private BroadcastReceiver downloadReceiver;
    /** 安装apk广播 */
    private BroadcastReceiver installReceiver;

    /** 已接收下载任务的ids */
    private ConcurrentHashMap<Long, String> downloadIdToTag;
    /** 本实例提交的下载任务ids */
    private Set<Long> enqueuedIds;
    /** 正在下载的tag */
    private List<String> pendingTags;
    /** 正在安装下载文件的tag */
    private List<String> installTags;

    /**
     * 初始化广播
     */
    private ApkDownloader(Context ctx) {
        // Keeps the application context, so the long-lived singleton holds no shorter-lived
        // component such as an Activity.
        context = ctx.getApplicationContext();
        // These collections are synchronized because the download thread writes to them while the
        // receivers read and remove on the main thread.
        pendingTags = Collections.synchronizedList(new ArrayList<>());
        installTags = Collections.synchronizedList(new ArrayList<>());
        downloadIdToTag = new ConcurrentHashMap<>();
        enqueuedIds = Collections.synchronizedSet(new HashSet<>());
        // Receivers are registered once per instance and stay registered until release.
        registerReceivers();
    }

    /**
     * Double-checked locking on the volatile field; ctx is used only when the instance is first
     * created, and later calls ignore it.
     */
    public static ApkDownloader getInstance(Context ctx) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader(ctx);
                }
            }
        }
        return instance;
    }


    /**
     * 进行广播注册
     */
    private void registerReceivers() {
        // 安装成功广播
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The package name is compared against tags, so an install is tracked only
                    // when the tag passed to enqueueDownload equals the installed package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (installTags.contains(packageName)) {
                        PackageUtils.onPackageAdded(context, packageName);
                        installTags.remove(packageName);
                        // Finishing an install may leave nothing pending, in which case the whole
                        // instance is released.
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter installIntentFilter = new IntentFilter();
        installIntentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        installIntentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(installReceiver, installIntentFilter);

        // 下载完成广播
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    // remove both rejects ids not enqueued by this instance and consumes the id,
                    // so a repeated broadcast for the same download is ignored.
                    if (!enqueuedIds.remove(downloadId)) {
                        return;
                    }
                    String downloadPath = null;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    try {
                        // If the query fails or finds no row, downloadPath stays null: nothing is
                        // installed, but the tag is still cleared below.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            int index = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            downloadPath = cursor.getString(index); // 下载的文件路径
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null)
                            cursor.close();
                    }
                     // Needs both a path and an install mark; a download enqueued without a tag
                     // maps to null here and is never installed.
                     if (downloadPath != null && installTags.contains(downloadIdToTag.get(downloadId)))
                         ContextHolder.installApk(downloadPath, ApkDownloader.this.context);
                    String tag = downloadIdToTag.get(downloadId);
                    // The tag leaves the pending list whether or not the download succeeded. If it
                    // is still in installTags, the instance stays alive until the package-added
                    // broadcast arrives.
                    pendingTags.remove(tag);
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 启动线程异步下载文件
     * @param fileName 文件名
     * @param url 下载链接
     * @param tag 连接标签
     * @param shouldInstall 是否需要安装
     */
    public void enqueueDownload(String fileName,String url,  String tag,boolean shouldInstall) {

        // Returns at once without a result; a failure shows up only as the toast posted from
        // startDownload.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(fileName, url, tag, shouldInstall);
            }
        }).start();

    }


    /**
     * 开始下载
     * @param fileName 文件名
     * @param url 下载链接
     * @param tag 连接标签
     * @param shouldInstall 是否需要安装
     */
    private void startDownload(String fileName,String url,  String tag, boolean shouldInstall) {
        // Fetched lazily here. The receiver uses it only for ids added to enqueuedIds below, which
        // happens after this assignment.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Any exception in this block, such as a bad URL or a null from getExternalFilesDir, skips
        // the bookkeeping and ends in the toast.
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null fileName falls back to the current time in milliseconds, so two nameless
            // downloads get distinct names unless started in the same millisecond.
            String saveName = fileName == null ? String.valueOf(System.currentTimeMillis()) : fileName;
            // The suffix is appended only when missing, so a name that already ends with it is not
            // doubled.
            if (!saveName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                saveName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            File destinationFile = context.getExternalFilesDir(downloadDir + File.separator + saveName);
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            // Saves under downloadDir inside the app-specific external files area.
            request.setDestinationInExternalFilesDir(context, downloadDir, saveName);
            String description = fileName != null ? fileName : "";
            description += StringDecoder.decode(new byte[]{}, new byte[]{});
            request.setDescription(description);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            long downloadId = downloadManager.enqueue(request);
            enqueuedIds.add(downloadId);
            // With an empty tag the download is tracked by id only, so it is never installed and
            // never keeps the instance alive.
            if (!TextUtils.isEmpty(tag)) {
                downloadIdToTag.put(downloadId, tag);
                pendingTags.add(tag);
                // shouldInstall only takes effect when a tag is given.
                if (shouldInstall) {
                    installTags.add(tag);
                }
            }
        } catch (Exception e) {
            // Posted to the main looper because this code runs on the worker thread started by
            // enqueueDownload.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(context, fileName + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * 没有下载中及待安装的任务时释放
     */
    private void releaseIfIdle() {
        // A download that is complete but still waiting for its install keeps the instance
        // registered.
        if (pendingTags.isEmpty() && installTags.isEmpty()) {
            release();
        }
    }


    /**
     * 解绑所有广播
     */
    private void release() {
        context.unregisterReceiver(installReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingTags.clear();
        installTags.clear();
        downloadIdToTag.clear();
        enqueuedIds.clear();
        // Clearing the static reference lets the next getInstance create a new instance with
        // freshly registered receivers.
        instance = null;
    }

    public static void destroyInstance() {
        if (instance != null) {
            instance.release();
        }
    }
}
