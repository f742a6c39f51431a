/*
 * Static entry point; each with() call builds a fresh DebugToolsManager, so pages added to one
 * manager are not seen by another.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

/**
 * Entry of the debug-page library: {@code DebugToolsLauncher.with(context).addModel(model).show()}.
 */
public final class DebugToolsLauncher {

    private DebugToolsLauncher() {
    }

    public static DebugToolsManager with(Context context) {
        return new DebugToolsManager(context);
    }
}
