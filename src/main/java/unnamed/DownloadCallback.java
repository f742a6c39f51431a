/*
 * Listener of one download; DownloadScheduler calls every method on the main thread.
 */
package unnamed;

import java.io.File;

/**
 * Progress of a download run by {@link DownloadScheduler}.
 */
public interface DownloadCallback {
    void onStart();

    void onProgress(long current, long total);

    void onSuccess(File file);

    void onError(Throwable throwable);
}
