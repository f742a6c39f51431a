/*
 * Receives the red-envelope ad result. Null shows a decoded message, and a non-null result closes
 * the loader and goes to the caller's callback. PlayPosition(0) is posted in both cases.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.ResultCallback3

        class RedEnvelopeResultCallback(
        private val activity: DramaPlayActivity,
        private val callback: (String) -> Unit
        ) : ResultCallback3<String?, Unit> {
        override fun invoke(s: String?) {
        if (s == null) {
        activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 没有结果时，1 秒后自动关闭加载框
        activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        activity.loadingV2DialogNoADHandler
        .postDelayed({ activity.hideLoading() }, 1000L)
        } else {
        activity.hideLoading()
        callback.invoke(s)
        }
        EventBus.getDefault().post(PlayPosition(0))
        }
        }
