/*
 * Posts app notifications through a single shared helper, either from a ready-made
 * Notification.Builder (notifyBuilder) or from push data (showNotification). On API 26 and above,
 * each path first creates or recreates the high-importance channel named by a
 * NotificationChannelInfo and binds the builder to it. showNotification substitutes placeholders
 * in the remote title and text, picks a raw sound resource by key, and either posts a standard
 * notification or hands off to a RemoteViews layout. The RemoteViews path can load an image with
 * Glide before posting. For that layout, the system's default notification text colour is sampled
 * to decide whether the background is dark.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.R;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper2 {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile NotificationHelper2 instance;
    private final int idCustom;
    private final int idFallback;
    private final int idDefault;
    /**
     * Compared by getSoundUri against the caller's sound key.
     */
    private final String soundIphoneKey;
    private final String soundGoldKey;
    /**
     * Tokens searched for in push titles and texts and replaced by showNotification.
     */
    private final String userNamePlaceholder;
    private final String phonePlaceholder;
    private final NotificationManager notificationManager;

    /**
     * The context is used only to look up the system NotificationManager and is not kept, so the
     * first caller's context does not leak through the singleton.
     */
    private NotificationHelper2(Context context) {
        this.idCustom = 1;
        this.idFallback = 2;
        this.idDefault = 3;
        this.soundIphoneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.soundGoldKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.userNamePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.phonePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each building one. Later
     * calls ignore their context argument.
     */
    public static NotificationHelper2 getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper2.class) {
                if (instance == null) {
                    instance = new NotificationHelper2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Creates the channel with the non-silent sound and vibration settings. Like createChannel, it
     * deletes and recreates an existing channel with the same id.
     */
    public void ensureChannel(NotificationChannelInfo info) {
        createChannel(info, true, false);
    }

    public void notifyWithId(int id, NotificationChannelInfo channelInfo, Notification.Builder builder, boolean lockscreenAlert, boolean silent) {
        notifyBuilder(null, id, channelInfo, builder, lockscreenAlert, silent);
    }

    /**
     * The channel must exist and be set on the builder before build() so that the posted
     * notification carries the channel id on API 26 and above. The tag and id together identify
     * the notification for a later cancel(tag, id).
     */
    public void notifyBuilder(String tag, int id, NotificationChannelInfo channelInfo, Notification.Builder builder, boolean lockscreenAlert, boolean silent) {
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel(channelInfo, lockscreenAlert, silent);
            builder.setChannelId(channelInfo.id);
        }
        NotificationManager notificationManager = this.notificationManager;
        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        // Reports the same tag, id and notification to the analytics push-tracking hook after
        // posting.
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    public void cancelAll() {
        NotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void cancel(String tag, int id) {
        NotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }

    /**
     * Importance 4 is NotificationManager.IMPORTANCE_HIGH. Both branches end with a freshly
     * created channel built from the same settings; the existing-channel branch only adds the
     * delete first. Below API 26 the method does nothing.
     */
    public void createChannel(NotificationChannelInfo info, boolean lockscreenAlert, boolean silent) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = this.notificationManager;
            if (manager == null) {
                return;
            }
            String channelId = info.id;
            String channelName = info.name;
            if (manager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, 4);
                applyChannelSettings(silent, channel);
                manager.createNotificationChannel(channel);
            } else {
                // recreate the channel so the new sound and vibration settings take effect
                manager.deleteNotificationChannel(channelId);
                NotificationChannel channel2 = new NotificationChannel(channelId, channelName, 4);
                applyChannelSettings(silent, channel2);
                manager.createNotificationChannel(channel2);
            }
        }
    }

    /**
     * A silent channel gets no sound; otherwise it gets the system default notification sound.
     * Both cases get an empty vibration pattern, and lights and vibration are enabled only when
     * not silent.
     */
    private void applyChannelSettings(boolean silent, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (silent) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!silent);
            channel.enableVibration(!silent);
        }
    }

    /**
     * Remote title and text are used only when both are non-empty. In that case, placeholders are
     * replaced in both, and pushType 1 or 2 goes to the custom layout. Any other pushType replaces
     * localTitle and localText with the processed remote strings. If either remote string is
     * empty, the local pair is shown unchanged. soundKey must not be null, because getSoundUri
     * calls hashCode on it.
     */
    public void showNotification(Context context, NotificationChannelInfo channelInfo, final int id, PendingIntent pendingIntent, String localTitle, String localText, String title, String text, final int pushType, String imgUrl, String soundKey) {
        String content = text;
        Uri uri = getSoundUri(context, soundKey);
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            String defaultUserName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The stored user name replaces the decoded default only when it is non-empty.
            String fetchUserName = UserPrefs.getInstance().getUserName();
            if (!TextUtils.isEmpty(fetchUserName)) {
                defaultUserName = fetchUserName;
            }
            String fetchUserPhone = StringDecoder.decode(new byte[]{}, new byte[]{});
            String title2 = title;
            // replace swaps every occurrence of the token, not just the first.
            if (title2.contains(this.userNamePlaceholder)) {
                title2 = title2.replace(this.userNamePlaceholder, defaultUserName);
            }
            if (title2.contains(this.phonePlaceholder)) {
                title2 = title2.replace(this.phonePlaceholder, fetchUserPhone);
            }
            if (content.contains(this.userNamePlaceholder)) {
                content = content.replace(this.userNamePlaceholder, defaultUserName);
            }
            if (content.contains(this.phonePlaceholder)) {
                content = content.replace(this.phonePlaceholder, fetchUserPhone);
            }
            if (pushType == 1 || pushType == 2) {
                showCustomNotification(context, channelInfo, id, pendingIntent, title2, content, pushType, imgUrl, uri);
                return;
            }
            localTitle = title2;
            localText = content;
        }
        // Both strings are parsed as HTML, so markup in push text is rendered rather than shown
        // literally.
        Notification.Builder builder = buildBuilder(context, pendingIntent, uri);
        builder.setContentTitle(Html.fromHtml(localTitle));
        builder.setContentText(Html.fromHtml(localText));
        // Every pushType except 3 gets the app icon as the large icon.
        if (pushType != 3) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }
        // Posting here uses a manager fetched from the passed context rather than the one held by
        // the singleton.
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        attachChannel(channelInfo, uri, builder, manager);
        Notification notification = builder.build();
        // Assigning flags replaces whatever the builder set. 16 is FLAG_AUTO_CANCEL, and 18 adds
        // FLAG_ONGOING_EVENT (2), so on ROM type 5 the notification also cannot be swiped away.
        if (DeviceUtils.getRomType() == 5) {
            notification.flags = 18;
        } else {
            notification.flags = 16;
        }
        manager.notify(id, notification);
        PushAutoTrackHelper.onNotify(manager, id, notification);
    }

    /**
     * pushType 1 shows the image on the right and pushType 2 on the left. Visibility 8 is
     * View.GONE and 0 is View.VISIBLE. Any other pushType hides both image views and leaves
     * imageResId at 0, which skips image loading.
     */
    private void showCustomNotification(final Context context, NotificationChannelInfo channelInfo, final int id, PendingIntent pendingIntent, String title, String text, final int pushType, final String imgUrl, Uri uri) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(text));
        int imageResId = 0;
        if (pushType == 1) {
            imageResId = R.id.iv_right;
            remoteViews.setViewVisibility(R.id.iv_left, 8);
            remoteViews.setViewVisibility(R.id.iv_right, 0);
        } else if (pushType == 2) {
            imageResId = R.id.iv_left;
            remoteViews.setViewVisibility(R.id.iv_left, 0);
            remoteViews.setViewVisibility(R.id.iv_right, 8);
        } else {
            remoteViews.setViewVisibility(R.id.iv_left, 8);
            remoteViews.setViewVisibility(R.id.iv_right, 8);
        }
        // getDefaultTextColor inflates a system notification layout, which can throw; on failure
        // the layout keeps its own text colours.
        try {
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notification.Builder builder = buildBuilder(context, pendingIntent, uri);
        builder.setContent(remoteViews);
        final NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        attachChannel(channelInfo, uri, builder, manager);
        final Notification notification = builder.build();
        // Always auto-cancel plus ongoing (18), unlike the ROM-dependent flags in
        // showNotification.
        notification.flags = 18;
        // The image is fetched only when there is an image slot and a non-empty URL; otherwise the
        // notification is posted straight away without an image.
        if (imageResId != 0 && !TextUtils.isEmpty(imgUrl)) {
            final int finalImageResId = imageResId;
            // The Glide request is started on the main thread. Its listener posts the notification
            // in both outcomes, so the notification still appears if the download fails.
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // the notification is posted once the image has loaded, or without it if loading fails
                    Glide.with(context.getApplicationContext()).asBitmap().load(imgUrl).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (manager != null) {
                                manager.notify(id, notification);
                                PushAutoTrackHelper.onNotify(manager, id, notification);
                            }
                            // Returning false lets Glide go on to pass the failure to its target
                            // as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            remoteViews.setImageViewBitmap(finalImageResId, resource);
                            if (manager != null) {
                                manager.notify(id, notification);
                                PushAutoTrackHelper.onNotify(manager, id, notification);
                            }
                            // Returning true tells Glide the resource was handled, so the target
                            // is not also given it.
                            return true;
                        }
                    }).submit();
                }
            });
        } else if (manager != null) {
            manager.notify(id, notification);
            PushAutoTrackHelper.onNotify(manager, id, notification);
        }
    }

    /**
     * Shared by the standard and custom paths. The small icon depends on device colour support,
     * priority is max, the current time is shown, and tapping fires pendingIntent and dismisses
     * the notification.
     */
    private Notification.Builder buildBuilder(Context context, PendingIntent pendingIntent, Uri uri) {
        Notification.Builder builder = new Notification.Builder(context).setSmallIcon(DeviceUtils.supportsColorSmallIcon() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white).setSound(uri).setPriority(Notification.PRIORITY_MAX).setWhen(System.currentTimeMillis()).setShowWhen(true).setAutoCancel(true).setContentIntent(pendingIntent);
        // VISIBILITY_PRIVATE hides the content on a secure lock screen.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Unlike createChannel, the channel is not deleted first. On Android,
     * createNotificationChannel for an id that already exists does not change that channel's
     * sound, so the chosen uri only takes effect when this id is first created.
     */
    private void attachChannel(NotificationChannelInfo channelInfo, Uri uri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = channelInfo.id;
            String channelName = channelInfo.name;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, 4);
            setChannelSound(uri, channel);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelInfo.id);
        }
    }

    /**
     * A null uri leaves the channel's sound at the platform default for a new channel. Content
     * type 4 is CONTENT_TYPE_SONIFICATION and usage 5 is USAGE_NOTIFICATION.
     */
    private void setChannelSound(Uri uri, NotificationChannel channel) {
        if (uri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            channel.setSound(uri, new AudioAttributes.Builder().setContentType(4).setUsage(5).build());
        }
    }

    // maps a sound key to the uri of the matching raw resource, or null for unknown keys
    private Uri getSoundUri(Context context, String soundKey) {
        int c;
        // Each key is matched first by comparing its hash with a literal and then confirmed by
        // equals, so a string with a colliding hash still falls through to -1.
        int hashCode = soundKey.hashCode();
        if (hashCode != -1285336355) {
            if (hashCode == 255368344 && soundKey.equals(this.soundGoldKey)) {
                c = 1;
            } else {
                c = -1;
            }
        } else if (soundKey.equals(this.soundIphoneKey)) {
            c = 0;
        } else {
            c = -1;
        }
        // The URI is built by concatenating a decoded prefix, the package name, a decoded
        // separator and the raw resource id.
        if (c == 0) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        }
        if (c != 1) {
            return null;
        }
        return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
    }

    // the system text color differs from black, so the notification background is dark
    private boolean isDarkBackground(Context context) {
        return !isColorSimilar(-16777216, getDefaultTextColor(context));
    }

    /**
     * Builds an empty notification just to get the platform's default content layout, inflates it,
     * and reads its title colour. If there is no title view, it searches the whole tree instead.
     */
    private int getDefaultTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        // On API 24 and above the layout is taken from createContentView; older versions read the
        // notification's contentView field.
        RemoteViews views = Build.VERSION.SDK_INT >= 24 ? builder.createContentView() : notification.contentView;
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(views.getLayoutId(), null, false);
        if (layout.findViewById(android.R.id.title) != null) {
            return ((TextView) layout.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(layout);
    }

    /**
     * Both colours are made fully opaque and compared by Euclidean RGB distance below 180. For
     * example, black against white gives sqrt(3·255²) ≈ 441.7, which is not similar, so the
     * background counts as dark. Black against 0x555555 gives sqrt(3·85²) ≈ 147.2, which is
     * similar.
     */
    private boolean isColorSimilar(int color1, int color2) {
        int opaque1 = color1 | 0xff000000;
        int opaque2 = color2 | 0xff000000;
        int red = Color.red(opaque1) - Color.red(opaque2);
        int green = Color.green(opaque1) - Color.green(opaque2);
        int blue = Color.blue(opaque1) - Color.blue(opaque2);
        double d = Math.sqrt(red * red + green * green + blue * blue);
        return d < 180.0d;
    }

    /**
     * A breadth-first walk, because child groups are appended at the end while the head is
     * processed. The colour of the last TextView visited whose colour is not white (-1) wins. The
     * method returns 0 if there is none.
     */
    private int findTextColor(ViewGroup viewGroup) {
        int color = 0;
        LinkedList<ViewGroup> stack = new LinkedList<>();
        stack.add(viewGroup);
        while (stack.size() > 0) {
            ViewGroup group = stack.getFirst();
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ViewGroup) {
                    stack.add((ViewGroup) group.getChildAt(i));
                } else if ((group.getChildAt(i) instanceof TextView) && ((TextView) group.getChildAt(i)).getCurrentTextColor() != -1) {
                    color = ((TextView) group.getChildAt(i)).getCurrentTextColor();
                }
            }
            // Removes the first matching element, which is the head just processed, so the walk
            // always advances.
            stack.remove(group);
        }
        return color;
    }
}
