/*
 * Makes the status bar see-through and lets content draw beneath it; the caller then pushes its
 * top content down by getStatusBarHeight.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Lays an activity out under a transparent status bar. */
public final class ImmersiveHelper {
    private ImmersiveHelper() {
    }

    public static void setImmersive(Activity activity) {
        Window window = activity.getWindow();
        // From Android 5.0 the window paints its own bar background, which is set transparent, and
        // the layout flags extend content under the bar; OR-ing in the new bits keeps the existing
        // UI visibility bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // Before 5.0 only the translucent-status flag is available.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        return StatusBarUtils.getStatusBarHeightSafe(activity.getResources());
    }
}
