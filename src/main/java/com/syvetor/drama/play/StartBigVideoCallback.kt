/*
 * Handles the result of a big-video balance request. A null balance posts a PlayItem with index -1
 * over EventBus, closes the dialog and resumes playback. Otherwise it fills the Fanli success
 * dialog with the award and its close and go callbacks, reports a balance request, pauses playback
 * and shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class StartBigVideoCallback(
    private val dialogCloseFun: () -> Unit,
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean
) : Function1<String?, Unit> {
    override fun invoke(addBalance: String?) {
        if (addBalance == null) {
            // No reward returned: post a failure event, close the dialog and resume playback
            EventBus.getDefault().post(PlayItem().apply {
                index = -1
                url = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            dialogCloseFun()
            RadarRedPacketsView.resumeWithEventOf(view)
        } else {
            val validCache1 = validCache
            val active1 = active
            val dialogCloseFun1 = dialogCloseFun
            // The award text is set before show() so the dialog displays the returned balance.
            RadarRedPacketsView.getFanliSuccessDialogOf(view).awardNumber = addBalance
            // The close and go callbacks get the same arguments; they differ only in reporting a
            // sign request versus a cash request.
            RadarRedPacketsView.getFanliSuccessDialogOf(view).closeRunnable =
                BigVideoCloseCallback(
                    view,
                    validCache1,
                    active1,
                    dialogCloseFun1,
                    addBalance
                )
            RadarRedPacketsView.getFanliSuccessDialogOf(view).goRunnable =
                BigVideoGoCallback(
                    view,
                    validCache1,
                    active1,
                    dialogCloseFun1,
                    addBalance
                )
            view.onBalanceRequest?.invoke(validCache1.value.toString(), active1)
            // Playback is paused just before the dialog appears, while the null branch resumes it
            // instead.
            RadarRedPacketsView.pauseWithEventOf(view)
            RadarRedPacketsView.getFanliSuccessDialogOf(view).show()
        }
    }
}
