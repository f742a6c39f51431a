/*
 * Implements two support actions: a general dialog that needs a live activity, and a launch of the
 * withdraw page, found by an action built from the app's package name. When either precondition is
 * missing, the method logs a warning and returns instead of throwing.
 */
package com.telmeno.core.base.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.base.common.ad.SceneAdPath;

import unnamed.LogUtils2;

/**
 * The base layer's own {@link ISupportService}.
 */
final class SupportServiceImpl implements ISupportService {
    private static final String TAG = "SupportService";
    /** action of the withdraw page; the page registers it in the manifest */
    private static final String ACTION_WITHDRAW = ".action.WITHDRAW";

    @Override
    public void LaunchGeneralDialog(Context context, int dialogType, String title, SceneAdPath sceneAdPath) {
        // An AlertDialog needs an activity window. Only the title is shown, and dialogType reaches
        // only the warning.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            LogUtils2.logWarn(TAG, "general dialog " + dialogType + " needs a running activity");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // The action is the package name followed by the suffix, and setPackage keeps the match
        // inside this app.
        Intent intent = new Intent(context.getPackageName() + ACTION_WITHDRAW).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            LogUtils2.logWarn(TAG, "no withdraw page registered");
            return;
        }
        context.startActivity(intent);
    }
}
