/*
 * A singleton that tracks at most one tip view. showTips attaches a TextView to the decor view of
 * the top activity, replacing any earlier tip, and hideTips detaches it. isShowing reports whether
 * a tip is tracked.
 */
package com.telmeno.core.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The "watch to the end" tip over a playing reward/full-screen video: shown on top of the current activity
 * while the video plays, removed when it ends.
 */
public final class VideoTipsController {
    private static volatile VideoTipsController instance;

    private final Context context;
    private TextView tipsView;

    private VideoTipsController(Context context) {
        // Keeps the application context when there is one, so the singleton holds no activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static VideoTipsController getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoTipsController.class) {
                if (instance == null) {
                    instance = new VideoTipsController(context);
                }
            }
        }
        return instance;
    }

    public void showTips(String tips) {
        // Null or empty text shows nothing and leaves any current tip in place.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        // With no activity on top there is nowhere to attach, and the old tip also stays.
        if (activity == null) {
            return;
        }
        hideTips();
        TextView view = new TextView(activity);
        view.setText(tips);
        view.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, lp);
        tipsView = view;
    }

    public void hideTips() {
        TextView view = tipsView;
        // Cleared before removal, so isShowing reads false even if the view has already lost its
        // parent.
        tipsView = null;
        // A tip whose window is gone has no parent and is simply forgotten.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean isShowing() {
        return tipsView != null;
    }
}
