/*
 * Runs the launch sequence: onCreate shows a SplashScreen, loads the splash ad into it and, where
 * enabled, arms a timeout. Every ending path leads into endSplash: the ad failing, failing to
 * show, being closed, or the timeout. endSplash posts a sticky SplashScreenEvent at most once. The
 * SplashScreen receives that event and calls back goToMain, which opens MainActivity and finishes
 * this activity.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.main.view.SplashScreen;
import com.syvetor.vipgift.AppConfig;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdListenerAdapter;
import unnamed.SplashScreenEvent;
import unnamed.SplashTimeoutConfig;

/**
 * The launcher: shows the {@link SplashScreen} with the splash ad of the ad framework in it, then goes on to
 * {@link MainActivity} when the ad is closed or fails, or after {@link SplashTimeoutConfig}'s timeout where it is on.
 */
public class LaunchActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdWorker adWorker;
    /**
     * Set by the first endSplash call, so a timeout that fires after the ad closed (or the
     * reverse) posts no second event.
     */
    private boolean splashDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreen splash = new SplashScreen(this, this::goToMain);
        setContentView(splash);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(splash);
        adWorker = new AdWorker(this, new SceneAdRequest(AppConfig.adUnitId), params, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                adWorker.show(LaunchActivity.this);
            }

            @Override
            public void onAdFailed(String msg) {
                endSplash();
            }

            @Override
            public void onAdShowFailed() {
                endSplash();
            }

            @Override
            public void onAdClosed() {
                endSplash();
            }
        });
        adWorker.load();
        SplashTimeoutConfig timeout = SplashTimeoutConfig.getInstance();
        if (timeout.isEnabled()) {
            // Seconds become milliseconds as a long: a timeout of 3 posts endSplash after 3000 ms.
            handler.postDelayed(this::endSplash, timeout.getTimeout() * 1000L);
        }
    }

    private void endSplash() {
        if (!splashDone) {
            splashDone = true;
            // The event is sticky because the ad can fail before the splash view is attached and
            // registered; EventBus then delivers the kept event when the view registers.
            EventBus.getDefault().postSticky(new SplashScreenEvent());
        }
    }

    private void goToMain() {
        // If goToMain is called again while this activity is closing, MainActivity is not started
        // a second time.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending timeout so endSplash does not run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        adWorker.destroy();
        super.onDestroy();
    }
}
