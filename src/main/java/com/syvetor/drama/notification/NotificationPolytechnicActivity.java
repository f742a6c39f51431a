/*
 * Handles an incoming intent whose action matches a fixed value: it logs a click with the title,
 * subtitle and target stored on the notification views, then opens the drama player. Whatever the
 * action, it then collapses the status bar and finishes itself at once. While the app is
 * backstage, opening the player is deferred to a backstage listener; otherwise it runs
 * immediately. jumpToDramaPagePlay either routes straight to the current item when that item's
 * sourceType is 2, or fetches the last viewed drama id and routes to that.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DelayedTaskUtils;
import unnamed.EventTracker2;
import unnamed.ResultCallback4;

public class NotificationPolytechnicActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        // Any other action skips tracking and navigation and goes straight to collapsing the
        // status bar and finishing.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
            // When no notification views exist yet, the click is not tracked, but navigation still
            // happens.
            if (remoteViews != null) {
                EventTracker2.trackEventDetailed(remoteViews.title, remoteViews.subTitle,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.targetUrl);
            }
            if (ComponentProvider.getInstance().getAppService().isBackstage()) {
                // Wait until the app leaves the backstage state before opening the player
                ComponentProvider.getInstance().getAppService().addBackstageListener(new ResultCallback4<Boolean>() {
                    @Override
                    public void onResult(Boolean isBackstage) {
                        // The listener removes itself after its first callback, whatever the
                        // value. If that callback still reports backstage, the wait ends without
                        // any navigation. A foreground report opens the player after a 100 ms
                        // delay.
                        if (!isBackstage) {
                            DelayedTaskUtils.runDelayed(this::navigateToPlay, 100L);
                        }
                        ComponentProvider.getInstance().getAppService().removeBackstageListener(this);
                    }

                    private void navigateToPlay() {
                        jumpToDramaPagePlay();
                    }
                });
            } else {
                jumpToDramaPagePlay();
            }

        }
        ActivityHelper.collapseStatusBar(ContextHolder.getContext());
        // finish() runs even while navigation is pending; the listener and delayed task keep their
        // own references and navigate later.
        finish();
    }

    private void jumpToDramaPagePlay() {
        DramaProgress dramaProgress = DramaDataCenter.Companion.getInstance().getCurrentItem();
        // A null current item, or any sourceType other than 2, falls through to the asynchronous
        // last-viewed lookup.
        if (dramaProgress != null && dramaProgress.sourceType == 2) {
            Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 2)
                    .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // These extra routing parameters are added only when no DramaPlayActivity is already
            // in the activity stack.
            if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            }
            // Navigation is always posted through runOnUiThread, so it happens on the UI thread
            // even when called from the fetch callback.
            DelayedTaskUtils.runOnUiThread(() -> postcard.navigation());
        } else {
            DramaDataCenter.Companion.getInstance().fetchLastViewedDramaId(
                    bookId -> {
                        // A null id means no drama has been viewed; nothing is opened.
                        if (bookId != null) {
                            Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            String.valueOf(bookId))
                                    .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                                    .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                                postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                            }
                            DelayedTaskUtils.runOnUiThread(() -> postcard.navigation());
                        }
                        return null;
                    }
            );
        }
    }
}
