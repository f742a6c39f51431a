/*
 * Each call returns a new main-looper Handler, so no instance is shared between callers.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

/** 创建主线程的 [Handler]，供未满提示使用。*/
object NoFullTipHandlerProvider : Function0<Handler> {
    override fun invoke() = Handler(Looper.getMainLooper())
}
