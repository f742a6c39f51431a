/*
 * Wraps the system download service so callers can fetch a file, track it by a caller-supplied
 * tag, and optionally open the finished file and then launch the app once a matching package
 * broadcast arrives. A lazily created singleton registers two broadcast receivers as soon as it is
 * built. startDownload enqueues each request on a background thread and records the tag against
 * the download id, in a pending list and, if asked, in an auto-install list. The download receiver
 * finds the finished file's path, opens it when its tag awaits auto-install, and drops the tag
 * from the pending list. The install receiver launches a listed package and removes it. When both
 * lists are empty, reset unregisters both receivers, clears all state and nulls the singleton, so
 * the next getInstance builds a fresh manager.
 */
package unnamed;

import com.syvetor.basis.utils.AppUtils2;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AppDownloadManager {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AppDownloadManager instance;

    /**
     * Holds the application context, so the long-lived singleton keeps no reference to the
     * caller's own component.
     */
    private Context context;
    /**
     * Fetched lazily on the first enqueueDownload call rather than in the constructor; the
     * download receiver reads it when querying a finished download.
     */
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver installReceiver;

    /**
     * Tags of enqueued downloads not yet reported complete. A tag is added once per enqueue, so
     * duplicates can appear, and remove drops only the first occurrence.
     */
    private List<String> pendingPackages;
    /**
     * Tags whose finished file should be opened and whose app should then be launched. They are
     * compared with the package name from the install broadcast, so a launch happens only when the
     * tag equals that package name.
     */
    private List<String> autoInstallPackages;
    /**
     * Maps each enqueued download id to its tag; filled only for non-empty tags.
     */
    private ConcurrentHashMap<Long, String> downloadTags;

    /**
     * Registers the receivers at once, so obtaining the instance is enough to start listening for
     * broadcasts.
     */
    private AppDownloadManager(Context context) {
        this.context = context.getApplicationContext();
        pendingPackages = Collections.synchronizedList(new ArrayList<>());
        autoInstallPackages = Collections.synchronizedList(new ArrayList<>());
        downloadTags = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * The unsynchronized first check skips the lock once an instance exists; the second check
     * inside the lock stops two threads that both saw null from each creating one. The context is
     * used only on creation, and later calls ignore it.
     */
    public static AppDownloadManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                if (instance == null) {
                    instance = new AppDownloadManager(context);
                }
            }
        }

        AppDownloadManager result = instance;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // Elapsed milliseconds are compared with a fixed threshold, and the message prints only
        // above it; the same pattern repeats in every method below.
        if (executionTime > 1687685133587L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Creates and registers both receivers; they stay registered until reset unregisters them.
     */
    private void registerReceivers() {
        long startTime = System.currentTimeMillis();

        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long startTime = System.currentTimeMillis();

                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The scheme-specific part of the broadcast's data URI is taken as the package
                    // name and matched against the auto-install tags.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (autoInstallPackages.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        // Removing the tag before resetIfIdle lets the list empty out, so the
                        // manager can tear itself down.
                        autoInstallPackages.remove(packageName);
                        resetIfIdle();
                    }
                }

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1687685133586L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data scheme is added because a filter with no data scheme does not match broadcasts
        // that carry a data URI.
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(installReceiver, filter);
        this.downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long startTime = System.currentTimeMillis();

                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Returns -1 when the extra is absent.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);

                    String path = null;
                    Cursor cur = null;

                    try {
                        cur = downloadManager.query(query);
                        if (cur.moveToFirst()) {
                            // Above Android M the column value is parsed as a URI and its path is
                            // taken; on M and below the column value is used directly as a file
                            // path.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                String uri = cur.getString(cur.getColumnIndex(StringDecoder.decode(
                                        new byte[]{}, new byte[]{})));
                                if (uri != null) {
                                    path = Uri.parse(uri).getPath();
                                }
                            } else {
                                path = cur.getString(cur.getColumnIndex(StringDecoder.decode(new byte[]{},
                                        new byte[]{})));
                            }
                        }
                    } catch (final Exception e) {
                        // Any failure in the query is printed and leaves path null, so no file is
                        // opened, but the tag is still removed below.
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the cursor whether the read succeeded or
                        // threw.
                        if (cur != null)
                            cur.close();
                    }

                    // An untagged id maps to null, which the list never holds, so only tracked
                    // downloads awaiting auto-install get their file opened.
                    if (path != null && autoInstallPackages.contains(downloadTags.get(downloadId)))
                        AppUtils2.startFileIntent(AppDownloadManager.this.context, new File(path));

                    String packageName = downloadTags.get(downloadId);
                    // For an untagged download this removes null, which leaves the list unchanged.
                    pendingPackages.remove(packageName);
                    resetIfIdle();
                }

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1687685133586L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        context.registerReceiver(this.downloadReceiver, new IntentFilter(
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133587L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once; each call starts its own thread, so the tag reaches the lists only after
     * that thread has run enqueueDownload.
     */
    public void startDownload(final String title, final String url, final String tag, final boolean autoInstall) {
        long startTime = System.currentTimeMillis();

        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();

                enqueueDownload(title, url, tag, autoInstall);

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1687685133587L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).start();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133587L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void enqueueDownload(final String title, final String url, final String tag, boolean autoInstall) {
        long startTime = System.currentTimeMillis();

        // Created on first use; the field is then reused for every later enqueue and completion
        // query.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        try {
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // With a null title, the file name is the current time in milliseconds written as
            // digits.
            String name = title == null ? String.valueOf(System.currentTimeMillis()) : title;
            // The fixed suffix is appended only when the name lacks it, so a title that already
            // ends with it is not doubled.
            name = name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? name : (name + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Saves into the configured download directory of the public external storage, under
            // the computed name.
            request.setDestinationInExternalPublicDir(com.telmeno.core.base.common.paths.PathConfig.DOWNLOAD_DIR, name);
            // A null title becomes an empty string before the fixed text is appended.
            request.setDescription((title == null ? "" : title) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            /** 设置状态栏中显示Download的相关信息 */
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The returned id comes back in the completion broadcast, where the download receiver
            // uses it to look up the tag.
            long id = downloadManager.enqueue(request);

            // With a null or empty tag the download still runs but is not tracked, so completion
            // opens nothing and never affects resetIfIdle.
            if (!TextUtils.isEmpty(tag)) {
                downloadTags.put(id, tag);

                pendingPackages.add(tag);
                if (autoInstall)
                    autoInstallPackages.add(tag);
            }
        } catch (final Exception e) {
            // This catch runs on the worker thread, so the toast is posted to the main looper,
            // which Toast needs in order to show.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();

                    Toast.makeText(context, title + StringDecoder.decode(new byte[]{},
                            new byte[]{}), Toast.LENGTH_SHORT).show();

                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1687685133587L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133587L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tears down only when both lists are empty; one pending download or one package still
     * awaiting launch keeps the receivers registered.
     */
    private void resetIfIdle() {
        long startTime = System.currentTimeMillis();

        if (pendingPackages.isEmpty() && autoInstallPackages.isEmpty())
            reset();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133587L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unregisters both receivers and clears every collection. Nulling instance makes the next
     * getInstance build a new manager and register its receivers again.
     */
    private void reset() {
        long startTime = System.currentTimeMillis();

        context.unregisterReceiver(installReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingPackages.clear();
        autoInstallPackages.clear();
        downloadTags.clear();

        instance = null;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133587L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forces teardown even while downloads are pending; does nothing when no instance exists.
     */
    public static void destroy() {
        long startTime = System.currentTimeMillis();

        if (instance != null)
            instance.reset();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133587L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
