/*
 * Implements the CSJ SDK's TTAppDownloadListener for one ad loader. Download progress, pauses,
 * failures and completion are only logged. The install event is the only one that changes state,
 * setting the install flag on the loader's statistics bean.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * The CSJ download listener of an app ad: follows the download of the advertised app and marks the loader's
 * statistics once the app is installed. (The CSJ SDK calls these methods; the stand-in never downloads.)
 */
public class AppDownloadListener implements TTAppDownloadListener {
    private static final String TAG = "AppDownloadListener";
    private final AdLoader adLoader;

    public AppDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /**
     * The idle state has nothing to log or record.
     */
    public void onIdle() {
    }

    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Logs bytes as current/total; for example, 512/2048 means a quarter is done.
        Log.d(TAG, "downloading " + appName + " " + currBytes + "/" + totalBytes);
    }

    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d(TAG, "paused " + appName);
    }

    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d(TAG, "failed " + appName);
    }

    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.d(TAG, "downloaded " + appName);
    }

    public void onInstalled(String fileName, String appName) {
        // The loader may be null, and then the install is not recorded.
        if (adLoader != null) {
            adLoader.getStatisticsAdBean().setInstall(true);
        }
    }
}
