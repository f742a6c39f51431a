/*
 * createView runs each time a page is shown, building a fresh view for each dialog.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

/**
 * One row of a debug page; each kind builds its own plain view.
 */
public abstract class DebugModelItem {

    public abstract View createView(Context context);
}
