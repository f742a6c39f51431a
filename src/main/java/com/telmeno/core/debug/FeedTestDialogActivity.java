package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdListenerAdapter;

/**
 * Debug page of the ad test menu: loads the feed (native) ad of the given position id into a dialog-sized window and closes
 * when the ad is closed or fails.
 */
public class FeedTestDialogActivity extends Activity {

    private static final String EXTRA_POSITION = "debug_position_id";

    private AdWorker adWorker;

    public static void start(Activity context, String positionId) {
        Intent intent = new Intent(context, FeedTestDialogActivity.class);
        intent.putExtra(EXTRA_POSITION, positionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 9 / 10,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(EXTRA_POSITION)), params);
        adWorker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                adWorker.show(FeedTestDialogActivity.this);
            }

            @Override
            public void onAdFailed(String msg) {
                Toast.makeText(FeedTestDialogActivity.this, msg, Toast.LENGTH_SHORT).show();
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
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
