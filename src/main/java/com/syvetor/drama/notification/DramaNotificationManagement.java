/*
 * Posts and cancels one custom-layout notification, identified by a fixed tag and id, through a
 * lazily created singleton. Each public post or cancel method first asks DramaDataCenter for the
 * drama source type asynchronously and does nothing when the result is 2 or when SettingsStore
 * reports matchesPrimary. The posting paths then check the user's notification setting, run the
 * once-only setup in startNotification and ask the remote views to update; only a true result
 * posts the shared builder with the vibrate or sound channel config. The builder, remote views and
 * post counter are shared, unsynchronized state, and RouterBroadcastReceiver reads the views when
 * its action arrives.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.basis.utils.StatusBarUtils;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.util.SettingsStore;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ConfigKeys;
import unnamed.EventTracker2;
import unnamed.NotificationChannelInfo;
import unnamed.NotificationHelper2;
import unnamed.ResultCallback4;

public class DramaNotificationManagement {

    /**
     * Used both as an action in the receiver's filter and as the action of the content intent.
     */
    public static final String ACTION_OPEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_SILENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_ONGOING = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_ALERT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NOTIFICATION_CATEGORY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tag and id together identify the single notification; isNotificationActive and cancel both
     * match on this pair.
     */
    private static final String NOTIFICATION_TAG = ConfigKeys.BASE_ID;
    /**
     * BASE_ID plus a fixed offset, so BASE_ID must parse as an int or loading this class fails
     * with a NumberFormatException. For instance, a BASE_ID of "7" would give the id 100007.
     */
    private static final int NOTIFICATION_ID = Integer.parseInt(ConfigKeys.BASE_ID) + 100_000;
    /**
     * Compared with >, so counts 0 to 10 pass; once 11 successful posts have been made, the next
     * post call rebuilds the remote views.
     */
    private static final int MAX_NOTIFY_COUNT = 10;


    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DramaNotificationManagement instance;

    /**
     * Replaced on every rebuild and null until startNotification runs; the receiver reads it
     * through getRemoteViews.
     */
    private IDramaNotificationRemoteViews remoteViews;

    /**
     * Created once and changed by every post, so each post path sets sound, vibrate and time again
     * instead of relying on the previous call's values.
     */
    private Notification.Builder builder;

    /**
     * Channel settings passed to both createChannel and notifyBuilder; the vibrate and sound
     * configs differ in the boolean flags given at those calls.
     */
    private final NotificationChannelInfo vibrateConfig = new NotificationChannelInfo(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    private final NotificationChannelInfo soundConfig = new NotificationChannelInfo(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Counts successful posts since the remote views were last built and is reset to 0 together
     * with each rebuild.
     */
    private int notifyCount;

    /**
     * Never reset, so once it is set, later calls to startNotification return immediately.
     */
    private boolean started = false;

    private DramaNotificationManagement() {
    }


    /**
     * Registers the receiver, builds the content PendingIntent and the builder, attaches fresh
     * remote views and creates both channels. The post paths call this every time and rely on the
     * started flag to make repeat calls cheap.
     */
    public void startNotification() {
        if (started) return;
        started = true;
        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_OPEN);
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Registered on the application context rather than a shorter-lived one.
        ContextHolder.getApplication().registerReceiver(receiver, filter);


        Intent intent = new Intent(ACTION_OPEN);
        intent.setClass(ContextHolder.getApplication(), NotificationPolytechnicActivity.class);
        Application context = ContextHolder.getApplication();

        // The analytics hooks on either side of getActivity take the same arguments, so the
        // tracked intent matches the one actually wrapped.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pi, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // The time starts hidden; each post later sets the current time and shows it.
        builder = new Notification.Builder(ContextHolder.getApplication())
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(Notification.FLAG_AUTO_CANCEL)
                .setContentIntent(pi);


        // Must run after the builder exists, because buildRemoteViews calls setVisibility and
        // setContent on it.
        buildRemoteViews();

        NotificationHelper2.getInstance(ContextHolder.getApplication()).createChannel(vibrateConfig, true, true);
        NotificationHelper2.getInstance(ContextHolder.getApplication()).createChannel(soundConfig, true, false);
    }


    /**
     * Double-checked locking: the unlocked first test skips synchronization once the instance
     * exists.
     */
    public static DramaNotificationManagement getInstance() {
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (instance == null) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    /**
     * With no remote views the callback is never invoked, so nothing is posted and the counter
     * stays unchanged.
     */
    private void bindRemoteViewsCallback(ResultCallback4<Boolean> callback) {
        if (remoteViews != null) {
            remoteViews.update(callback);
        }
    }

    /**
     * Creates a fresh view set each time and attaches it as the builder's content; private
     * visibility is set only on API 21 and later, where that method exists.
     */
    private void buildRemoteViews() {
        remoteViews = new DramaNotificationRemoteViews(ContextHolder.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }

    /**
     * Returns before any setup when the user setting is off, so on this path a disabled user never
     * causes the receiver to be registered.
     */
    private void notifyWithVibrate() {
        if (!UserPrefs.getInstance().isNotificationEnabled()) return;

        startNotification();
        // The rebuild comes before the update so the callback below binds to the new views.
        if (notifyCount > MAX_NOTIFY_COUNT) {
            remoteViews = null;
            notifyCount = 0;
            buildRemoteViews();
        }
        bindRemoteViewsCallback(new ResultCallback4<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                // A false result posts nothing and leaves the counter alone.
                if (!aBoolean) return;
                notifyCount++;
                // Sound is cleared and an empty vibrate pattern is set because the shared builder
                // may still carry the sound set by notifyWithSound.
                builder.setVibrate(new long[]{});
                builder.setSound(null);
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper2.getInstance(ContextHolder.getApplication())
                        .notifyBuilder(NOTIFICATION_TAG, NOTIFICATION_ID, vibrateConfig, builder, false, true);
            }
        });

    }

    /**
     * Same flow as notifyWithVibrate, but it sets the default notification sound and posts with
     * soundConfig and the opposite pair of boolean flags.
     */
    private void notifyWithSound() {
        if (!UserPrefs.getInstance().isNotificationEnabled()) return;
        startNotification();
        if (notifyCount > MAX_NOTIFY_COUNT) {
            remoteViews = null;
            notifyCount = 0;
            buildRemoteViews();
        }
        bindRemoteViewsCallback(new ResultCallback4<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                if (!aBoolean) return;
                notifyCount++;
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                builder.setVibrate(new long[]{});
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper2.getInstance(ContextHolder.getApplication())
                        .notifyBuilder(NOTIFICATION_TAG, NOTIFICATION_ID, soundConfig, builder, true, false);
            }
        });
    }

    /**
     * Looks for a showing notification with this class's tag and id. On API 26 and later its
     * channel must also be the silent or the alert channel; earlier versions skip the channel
     * test. For example, a match on tag and id in the ongoing channel returns false on API 26 and
     * later.
     */
    private static boolean isNotificationActive() {
        NotificationManager notificationManager = (NotificationManager) ContextHolder.getApplication()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification notification : notifications) {
            boolean titleEqual = TextUtils.equals(notification.getTag(), NOTIFICATION_TAG);
            boolean idEqual = notification.getId() == NOTIFICATION_ID;
            boolean channelIdEqual = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelIdEqual = TextUtils.equals(notification.getNotification().getChannelId(), CHANNEL_ID_SILENT);
                if (!channelIdEqual) {
                    channelIdEqual = TextUtils.equals(notification.getNotification().getChannelId(), CHANNEL_ID_ALERT);
                }
            }
            if (titleEqual && idEqual && channelIdEqual) return true;
        }

        return false;
    }


    /**
     * The work runs in the data center's callback, so this method returns before anything is
     * shown; the lambda returns null because its functional type needs a return value.
     */
    public void postVibrateNotification() {
        DramaDataCenter.Companion.getInstance().fetchDramaSourceType(integer -> {
            if (integer == 2) {
                return null;
            }
            if (!SettingsStore.Companion.getInstance().matchesPrimary()) {
                notifyWithVibrate();
            }
            return null;
        });
    }

    /**
     * Re-posts only when the notification is already showing, so it refreshes the content without
     * bringing back one the user dismissed.
     */
    public void postActiveVibrateNotification() {
        DramaDataCenter.Companion.getInstance().fetchDramaSourceType(integer -> {
            if (integer == 2) {
                return null;
            }
            if (!SettingsStore.Companion.getInstance().matchesPrimary() && isNotificationActive()) {
                notifyWithVibrate();
            }
            return null;
        });
    }

    /**
     * Gated like postVibrateNotification, then posts with the default sound.
     */
    public void postSoundNotification() {
        DramaDataCenter.Companion.getInstance().fetchDramaSourceType(integer -> {
            if (integer == 2) {
                return null;
            }
            if (!SettingsStore.Companion.getInstance().matchesPrimary()) {
                notifyWithSound();
            }
            return null;
        });
    }


    /**
     * Gated the same way as posting, so when the source type is 2 or matchesPrimary is true, an
     * existing notification stays in place.
     */
    public void cancelNotification() {
        DramaDataCenter.Companion.getInstance().fetchDramaSourceType(integer -> {
            if (integer == 2) {
                return null;
            }
            if (!SettingsStore.Companion.getInstance().matchesPrimary()) {
                NotificationHelper2.getInstance(ContextHolder.getApplication())
                        .cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
            }
            return null;
        });
    }

    /**
     * Null until startNotification has run.
     */
    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }


    /**
     * Handles one action: it logs an event from the current views' title, subtitle and target URL,
     * then cancels the notification and collapses the status bar. The event is skipped when there
     * are no views, but cancel and collapse still run.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics hook runs before the null check, so it sees every delivered intent,
            // null ones included.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null) return;
            String action = intent.getAction();

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
                if (remoteViews != null) {
                    EventTracker2.trackEventDetailed(remoteViews.title,
                            remoteViews.subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.targetUrl);
                }
                // cancelNotification is itself asynchronous and gated, so the notification can
                // stay up, for example when the source type is 2.
                DramaNotificationManagement.getInstance().cancelNotification();
                StatusBarUtils.collapse(ContextHolder.getApplication());
            }


        }
    }
}
