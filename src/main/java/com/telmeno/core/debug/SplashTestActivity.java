/*
 * Fills the window with an empty FrameLayout, hands it to an AdWorker as banner container and
 * loads the ad for the position id taken from the intent. The listener shows the ad as soon as it
 * loads. It finishes the activity on load failure, show failure or close, and onDestroy releases
 * the worker.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdListenerAdapter;

/**
 * Debug page of the ad test menu: loads the splash ad of the given position id full screen (its subclass: the feed ad
 * in a dialog) and closes when the ad is closed or fails.
 */
public class SplashTestActivity extends Activity {

    /**
     * Package-visible, so FeedTestDialogActivity uses the same extra key.
     */
    static final String EXTRA_POSITION = "debug_position_id";

    private AdWorker adWorker;

    public static void start(Context context, String positionId) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        intent.putExtra(EXTRA_POSITION, positionId);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(EXTRA_POSITION)), params);
        adWorker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                adWorker.show(SplashTestActivity.this);
            }

            @Override
            public void onAdFailed(String msg) {
                Toast.makeText(SplashTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                // The failure message is toasted before finishing, so it stays visible after the
                // page closes.
                finish();
            }

            @Override
            public void onAdShowFailed() {
                finish();
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // load() comes after setAdListener, so every load callback reaches the listener.
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset keep destroy from running on a worker that was already
        // released.
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
