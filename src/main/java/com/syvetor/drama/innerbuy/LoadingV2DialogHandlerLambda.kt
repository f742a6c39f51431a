/*
 * Creates a new Handler on the main looper at each invoke, so work posted through it runs on the
 * UI thread.
 */
package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper
import kotlin.jvm.functions.Function0

internal object LoadingV2DialogHandlerLambda : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
