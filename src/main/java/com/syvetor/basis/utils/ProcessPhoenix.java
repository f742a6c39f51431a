/*
 * A thin static wrapper; the library class shares this class's name, so it is called by its fully
 * qualified name.
 */
package com.syvetor.basis.utils;

import android.content.Context;

/** Restarts the app through Process Phoenix: its launch activity in a fresh process. */
public final class ProcessPhoenix {
    private ProcessPhoenix() {
    }

    public static void restartApp(Context context) {
        com.jakewharton.processphoenix.ProcessPhoenix.triggerRebirth(context);
    }
}
