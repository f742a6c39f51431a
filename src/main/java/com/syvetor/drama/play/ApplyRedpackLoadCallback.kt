/*
 * Starts a red-packet video flow. It shows an animated loading state and asks the presenter to
 * play with a red envelope ad for the bean's id. The presenter's result is either null, which
 * briefly shows a message, or a string, which is handed to the watch-video function and tracked as
 * a share. PlayPosition(0) is posted in both cases.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker

// 责任：显示加载 UI，调用 presenter，处理结果并发送埋点
internal class ApplyRedpackLoadCallback(
    private val activity: DramaPlayActivity,
    private val progressRedpackBean: ProgressRedpackBean
) : ((String) -> Unit) -> Unit {

    override fun invoke(startWatchVideoFunctionIt: (String) -> Unit) {
        activity.showLoadingWithAni()
        // The first lambda hides the loading state; the second receives the nullable result.
        activity.presenter.playWithRedEnvelopeAd(
            progressRedpackBean.id,
            -2,
            { activity.hideLoading() },
            {
                // Null result: the loading view is reused to show a message that is hidden 1000 ms
                // later.
                if (it == null) {
                    activity.showLoading(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                    // Clearing pending callbacks first stops an earlier delayed hide from cutting
                    // this message short.
                    activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                    activity.loadingV2DialogNoADHandler.postDelayed({
                        activity.hideLoading()
                    }, 1000)
                } else {
                    activity.hideLoading()
                    // Loading is hidden before the video starts, and the same string is then sent
                    // as the share event's last argument.
                    startWatchVideoFunctionIt(it)
                    DramaTracker.trackShare(
                        activity.dramaItem,
                        activity.moduleName,
                        activity.moduleOrder,
                        activity.searchKeywords,
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ),
                        it
                    )
                }
                EventBus.getDefault().post(PlayPosition(0))
            }
        )
    }
}
