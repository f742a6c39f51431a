/*
 * Builds and shows short toasts from any thread. show drops a null context, shows the toast at
 * once on the main thread and otherwise posts it to the MAIN handler. Every toast is made through
 * makeText, which uses the application context and, on API 25 only, has Api25Toast wrap the
 * toast's handler.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syvetor.basis.utils.toast.Api25Toast;

/** Toasts; on Android 7.1 through {@link Api25Toast}, which survives a window token that is gone. */
public final class ToastUtils2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils2() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.wrapHandler(toast);
        }
        return toast;
    }

    public static void show(Context context, String msg) {
        if (context == null) {
            return;
        }
        // Toast needs a Looper thread, so calls from worker threads are posted to the main looper
        // instead of being shown in place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * showToast, showWarning and showSuccess all show the same plain short toast.
     */
    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }
}
