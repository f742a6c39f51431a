/*
 * Reuses SplashTestActivity's ad loading for a position id, but shrinks the window to a dialog
 * that closes when tapped outside.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Debug page of the ad test menu: loads the feed (native) ad of the given position id as {@link SplashTestActivity}
 * does, in a dialog-sized window.
 */
public class FeedTestDialogActivity extends SplashTestActivity {

    public static void start(Activity context, String positionId) {
        // No NEW_TASK flag is added, because the caller here is always an Activity.
        context.startActivity(new Intent(context, FeedTestDialogActivity.class).putExtra(EXTRA_POSITION, positionId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is nine tenths of the screen, e.g. 1080 px gives 972 px; the height follows
        // the content.
        getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 9 / 10,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
    }
}
