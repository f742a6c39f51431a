/*
 * show passes straight to ToastUtils2.show, which handles a null context and calls made off the
 * main thread.
 */
package com.syvetor.basis.utils;

import android.content.Context;

/** Short toast; hands on to {@link ToastUtils2}. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String msg) {
        ToastUtils2.show(context, msg);
    }
}
