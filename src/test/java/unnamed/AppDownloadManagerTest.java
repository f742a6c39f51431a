package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;
import com.syvetor.basis.utils.ContextHolder;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The download manager listens for download and install broadcasts while it lives; the download
 * service name is a hidden string, so a download fails and the user is told by a toast naming the app.
 * A downloaded apk reaches the installer as a content uri of the app's file provider.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadManagerTest {

    @Test
    public void failedDownloadIsToldAndDestroyDropsTheReceivers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        int before = shadowOf(app).getRegisteredReceivers().size();

        AppDownloadManager manager = AppDownloadManager.getInstance(app);
        assertEquals(before + 2, shadowOf(app).getRegisteredReceivers().size());

        manager.startDownload("Drama", "https://example.invalid/app.apk", "com.example.app", true);
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Drama", ShadowToast.getTextOfLatestToast());

        AppDownloadManager.destroy();
        assertEquals(before, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void downloadedApkReachesTheInstallerThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getExternalFilesDir(null), "download/app.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();

        ContextHolder.installApk(apk.getAbsolutePath(), app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("content", started.getData().getScheme());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        Notification notification = new NotificationInstallCreator().create(app, "download", apk);
        assertEquals(started.getData(), shadowOf(notification.contentIntent).getSavedIntent().getData());
    }
}
