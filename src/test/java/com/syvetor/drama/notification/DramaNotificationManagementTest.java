package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J17: the drama notification. startNotification builds the RemoteViews and registers the close receiver; the
 * notification's content intent opens NotificationPolytechnicActivity, which hands on to the play screen and closes.
 * The actions are hidden strings ("").
 */
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationManagementTest {

    @Test
    public void startBuildsTheViewsAndTheCloseReceiverTheContentIntentClosesItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        DramaNotificationManagement management = DramaNotificationManagement.getInstance();
        management.startNotification();

        IDramaNotificationRemoteViews views = management.getRemoteViews();
        assertTrue(views instanceof DramaNotificationRemoteViews);
        assertEquals(R.layout.gz_drama_notification_view, views.getLayoutId());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(DramaNotificationManagement.ACTION_OPEN)));

        app.sendBroadcast(new Intent(DramaNotificationManagement.ACTION_OPEN));
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = new Intent(DramaNotificationManagement.ACTION_OPEN)
                .setClass(app, NotificationPolytechnicActivity.class);
        NotificationPolytechnicActivity page = Robolectric.buildActivity(NotificationPolytechnicActivity.class, open)
                .create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
