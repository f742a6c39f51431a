/*
 * Creates a new Handler on the main looper each time it is invoked.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

object LoadingV2DialogHandlerProvider : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
