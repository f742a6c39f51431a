package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DramaInfo;

/**
 * The drama notification. startNotification builds the RemoteViews and registers the close receiver; the
 * notification's content intent opens NotificationPolytechnicActivity, which hands on to the play screen and closes.
 * The actions are hidden strings ("").
 */
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationManagementTest {

    @Test
    public void startBuildsTheViewsAndTheCloseReceiverTheContentIntentClosesItsPageAndBindsTheWatchedDrama() {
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

        // the notification manager is read by a hidden service name (NotificationHelper2.java:53), so it is null:
        // no channel is made, and posting would stop at NotificationHelper2.java:83
        assertTrue(app.getSystemService(NotificationManager.class).getNotificationChannels().isEmpty());

        // with a drama being watched, the views bind its title, episode count and url (as bindRemoteViewsCallback does)
        DramaProgress watching = new DramaProgress();
        watching.dpDrama = new DramaInfo();
        watching.dpDrama.title = "A drama with a long title";
        watching.dpDrama.current = 12;
        watching.dpDrama.coverImage = "";
        watching.localTitle = "drama-url";
        DramaDataCenter.Companion.getInstance().setCurrentItem(watching);
        StringBuilder bound = new StringBuilder();
        try {
            views.update(ok -> bound.append(ok).append(';'));
        } finally {
            DramaDataCenter.Companion.getInstance().setCurrentItem(null);
        }
        assertEquals("true;", bound.toString());
        assertEquals("A drama with a long title", views.title);
        assertEquals("12", views.subTitle);
        assertEquals("drama-url", views.targetUrl);
    }

    /** The cover's corner rounding with another radius is another image in Glide's caches. */
    @Test
    public void coverRoundingsOfOtherRadiiAreNotTheSameImage() {
        RoundedCoverTransformation five = new RoundedCoverTransformation(5);
        assertEquals(five, new RoundedCoverTransformation(5));
        assertNotEquals(five, new RoundedCoverTransformation(8));
    }
}
