/*
 * A non-instantiable holder whose one method returns the app object from the utility library's
 * Utils.getApp.
 */
package com.telmeno.core.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context of the base layer.
 */
public final class CoreContext {
    private CoreContext() {
    }

    public static Context getContext() {
        return Utils.getApp();
    }
}
