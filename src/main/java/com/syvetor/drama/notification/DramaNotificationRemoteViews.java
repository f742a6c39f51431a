/*
 * Builds a custom notification layout that shows one drama: a title cut to eight characters, a
 * subtitle, and a cover image loaded asynchronously. showContent picks which drama to show, and
 * bindContent fills the views and the inherited title, subTitle and targetUrl fields. bindContent
 * reports success to the callback as soon as the text is set, and reports again once the cover
 * bitmap has been applied. The close button is wired once, in the constructor, to a broadcast
 * PendingIntent.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.util.DimensionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.EventTracker2;
import unnamed.ResultCallback4;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {
    private final Context context;
    final static String actionName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.context = context;
        Intent it = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The PushAutoTrackHelper calls wrap getBroadcast with the same arguments so the analytics
        // SDK can record the intent. Request code 0 with FLAG_UPDATE_CURRENT makes each new
        // instance reuse the matching PendingIntent and replace its extras instead of creating a
        // new one.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pIt = PendingIntent.getBroadcast(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pIt, context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.close, pIt);
        // These pixel sizes are resolved once; coverWidth and coverHeight become the submit size,
        // and so the outWidth and outHeight that RoundedCoverTransformation crops to.
        cornerRadius = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_5);
        coverWidth = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_55);
        coverHeight = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_72);
    }

    private final int cornerRadius, coverWidth, coverHeight;
    /**
     * A boxed Boolean, so null means the ROM has not been checked yet; the check runs on the first
     * bind and is cached for this instance.
     */
    private Boolean isXiaomi;

    @Override
    public void showContent(ResultCallback4<Boolean> callback) {
        // Source order: the selected item first, then the current item, then the first entry of a
        // fresh fetch. Only the selected item is bound with latestPlayed set to true.
        DramaProgress dramaProgress = DramaDataCenter.Companion.getInstance().getSelectedItem();
        if (dramaProgress == null) {
            DramaProgress drama = DramaDataCenter.Companion.getInstance().getCurrentItem();
            if (drama != null) {
                bindContent(drama, false, callback);
            } else {
                DramaDataCenter.Companion.getInstance().fetchTubeItems(
                        dramaProgresses -> {
                            // If the fetch gives nothing usable (null list, empty list or null
                            // first entry), nothing is bound and the callback gets false.
                            if (dramaProgresses == null || dramaProgresses.isEmpty()) {
                                callback.onResult(false);
                            } else {
                                DramaProgress dramaProgress1 = dramaProgresses.get(0);
                                if (dramaProgress1 != null) {
                                    bindContent(dramaProgress1, false, callback);
                                } else {
                                    callback.onResult(false);
                                }
                            }
                            // The fetch callback must return a value, so it returns null.
                            return null;
                        });
            }
        } else {
            bindContent(dramaProgress, true, callback);
        }
    }

    private void bindContent(DramaProgress dramaProgress, boolean latestPlayed, ResultCallback4<Boolean> callback) {
        if (isXiaomi == null) {
            isXiaomi = RomUtils.isXiaomi();
        }
        // Xiaomi ROMs get extra side padding views switched on
        if (isXiaomi) {
            setInt(R.id.l_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            setInt(R.id.r_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        }
        // The full title is kept in the title field for tracking, while the view gets a shortened
        // copy. A 10-character title is shown as its first 8 characters plus the suffix, while an
        // 8-character title is shown unchanged. The title must not be null, because length() is
        // called on it.
        String fullTitle = dramaProgress.getTitle();
        title = fullTitle;
        // Titles longer than 8 characters are cut and get a suffix appended
        String entireTitle = fullTitle.length() > 8
                ? fullTitle.substring(0, 8)
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                : fullTitle;

        setTextViewText(R.id.title, entireTitle);

        if (latestPlayed) {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        } else {
            // The subtitle is built around the total episode count: a count of 30 gives the
            // prefix, then "30", then the suffix.
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    dramaProgress.getTotalEpisodes() +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        }
        targetUrl = dramaProgress.localTitle;

        // Success is reported before the cover loads, so the caller can show the notification with
        // its text right away. A successful cover load calls the callback a second time.
        callback.onResult(true);

        final String cover;
        // sourceType 1 takes its cover from dpDrama, and any other value takes it from
        // ksDrama.detail. An empty string is used when the nested object is missing.
        if (dramaProgress.sourceType == 1) {
            cover = dramaProgress.dpDrama != null
                    ? dramaProgress.dpDrama.coverImage : "";
        } else {
            cover = dramaProgress.ksDrama != null && dramaProgress.ksDrama.detail != null
                    ? dramaProgress.ksDrama.detail.coverUrl : "";
        }

        // submit loads into a future target that is not bound to a view, so the listener is the
        // only place the bitmap reaches the RemoteViews. If the load fails, onLoadFailed returns
        // false and the callback gets no second result.
        Glide.with(ContextHolder.getContext())
                .asBitmap().addListener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        setImageViewBitmap(R.id.drama_cover, resource);
                        callback.onResult(true);
                        return false;
                    }
                })
                .load(cover)
                .optionalTransform(new RoundedCoverTransformation(cornerRadius))
                .submit(coverWidth, coverHeight);
        // Tracking runs right after the load is queued and does not wait for the cover. It uses
        // the field values set above.
        EventTracker2.trackEvent(title, subTitle, targetUrl);
    }
}
