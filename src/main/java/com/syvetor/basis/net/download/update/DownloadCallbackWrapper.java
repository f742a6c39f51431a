/*
 * Decorator that re-posts each download event to the main looper, so the wrapped callback can
 * update views whichever thread reports the event.
 */
package com.syvetor.basis.net.download.update;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import unnamed.DownloadCallback;

/** Download component: hands the download's events to a callback on the main thread. */
public class DownloadCallbackWrapper implements DownloadCallback {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final DownloadCallback callback;

    public DownloadCallbackWrapper(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        main.post(callback::onStart);
    }

    @Override
    public void onSuccess(File file) {
        main.post(() -> callback.onSuccess(file));
    }

    @Override
    public void onProgress(long current, long total) {
        // Every progress update becomes its own main-thread message. Updates keep their posting
        // order but run after this call returns.
        main.post(() -> callback.onProgress(current, total));
    }

    @Override
    public void onError(Throwable error) {
        main.post(() -> callback.onError(error));
    }
}
