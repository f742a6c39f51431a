/*
 * Subscribes only while attached to a window; the sticky subscription means an event posted before
 * attachment still arrives once it registers.
 */
package com.syvetor.main.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.drama.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SplashScreenEvent;

/**
 * The launch screen's splash view: shows the app's name until a {@link SplashScreenEvent} says the splash is done,
 * then hands on to {@code onDone}.
 */
public class SplashScreen extends FrameLayout {

    /**
     * Runs on the main thread, since the subscriber's thread mode is MAIN.
     */
    private final Runnable onDone;

    public SplashScreen(Context context, Runnable onDone) {
        super(context);
        this.onDone = onDone;
        setBackgroundColor(Color.WHITE);
        TextView name = new TextView(context);
        name.setText(R.string.app_name);
        name.setTextSize(28);
        name.setTextColor(Color.BLACK);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach, so a removed splash no longer calls onDone.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSplashDone(SplashScreenEvent event) {
        // Removed before onDone runs, so a SplashScreen created later does not close at once on
        // the old event.
        EventBus.getDefault().removeStickyEvent(event);
        onDone.run();
    }
}
