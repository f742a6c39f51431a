/*
 * A singleton that streams one HTTP response into a file and reports to the options' callbacks.
 * start hands the work to the background thread. download then announces the start, resolves the
 * target file, checks the status code, copies the body in 8 KB chunks with a progress event per
 * chunk, and ends with a success or an error event. Each event is posted to the main thread
 * separately for each callback, in component order.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs downloads one after another on {@link MainThreadUtils}' background thread: the file goes to the app's
 * external (else internal) files directory under "download", and every {@link DownloadCallback} component of the
 * options hears start, progress, success or error on the main thread.
 */
public class DownloadScheduler {

    private static final DownloadScheduler INSTANCE = new DownloadScheduler();

    private DownloadScheduler() {
    }

    public static DownloadScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * A null request or null options returns at once with no callback at all, not even onError.
     */
    public void start(final DownloadRequest request, final DownloadOptions options) {
        if (request == null || options == null) {
            return;
        }
        MainThreadUtils.runOnBackgroundThread(() -> download(request, options));
    }

    private void download(DownloadRequest request, DownloadOptions options) {
        // Sent before anything can fail, so onStart always comes before the success or error
        // event.
        notifyStart(options);
        HttpURLConnection connection = null;
        File target = null;
        try {
            // Resolved inside the try, so a problem building the path is reported through onError
            // like a network failure.
            target = targetFile(request);
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // The connect timeout is 15 seconds and the read timeout 30 seconds; an expiry throws
            // and ends in onError.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Any non-2xx status becomes an IOException caught below; for example, a 404 reaches
            // onError with the message "HTTP 404".
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code);
            }
            // getContentLength returns -1 when the length is unknown, and that -1 is passed on as
            // total, so callbacks must not divide by it.
            long total = connection.getContentLength();
            long current = 0;
            // try-with-resources closes both streams before onSuccess is posted, so the file is
            // complete when callbacks receive it.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // One post per read. A 10 MB body gives at least 10*1024*1024/8192 = 1280
                    // progress posts per callback, more if reads return fewer bytes.
                    notifyProgress(options, current, total);
                }
            }
            notifySuccess(options, target);
        } catch (Throwable e) {
            if (target != null && target.exists()) {
                target.delete();
            }
            notifyError(options, e);
        } finally {
            // Always disconnects, whether the download succeeded or failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static File targetFile(DownloadRequest request) {
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files directory is used then.
        File base = Utils.getApp().getExternalFilesDir(null);
        if (base == null) {
            base = Utils.getApp().getFilesDir();
        }
        File dir = new File(base, "download");
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory is missing, opening the output
            // stream throws and the download ends in onError.
            dir.mkdirs();
        }
        String name = request.getFileName();
        if (name == null || name.isEmpty()) {
            name = String.valueOf(System.currentTimeMillis());
        }
        // '/' is replaced so a name cannot point into a subdirectory; for example, "a/b.apk"
        // becomes "a_b.apk".
        return new File(dir, name.replace('/', '_'));
    }

    /**
     * Components that are not DownloadCallback are skipped; each callback gets its own main-thread
     * post.
     */
    private static void notifyStart(DownloadOptions options) {
        for (Object c : options.getComponents()) {
            if (c instanceof DownloadCallback) {
                MainThreadUtils.runOnMainThread(((DownloadCallback) c)::onStart);
            }
        }
    }

    private static void notifyProgress(DownloadOptions options, long current, long total) {
        for (Object c : options.getComponents()) {
            if (c instanceof DownloadCallback) {
                // current and total are captured at the time of the call, so every post reports
                // its own progress values.
                MainThreadUtils.runOnMainThread(() -> ((DownloadCallback) c).onProgress(current, total));
            }
        }
    }

    private static void notifySuccess(DownloadOptions options, File file) {
        for (Object c : options.getComponents()) {
            if (c instanceof DownloadCallback) {
                MainThreadUtils.runOnMainThread(() -> ((DownloadCallback) c).onSuccess(file));
            }
        }
    }

    private static void notifyError(DownloadOptions options, Throwable e) {
        for (Object c : options.getComponents()) {
            if (c instanceof DownloadCallback) {
                MainThreadUtils.runOnMainThread(() -> ((DownloadCallback) c).onError(e));
            }
        }
    }
}
