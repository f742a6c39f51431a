/*
 * Runs on the wrapped handler's looper. dispatchMessage runs both posted Runnables and
 * handleMessage inside the try, and handleMessage passes to impl. Only a BadTokenException is
 * caught there; any other exception still propagates.
 */
package com.syvetor.basis.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/** Hands messages on to the wrapped Handler and swallows the BadTokenException of a toast whose window is gone. */
public class HandlerWrapper extends Handler {
    private final Handler impl;

    public HandlerWrapper(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
