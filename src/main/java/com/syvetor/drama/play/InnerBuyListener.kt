/*
 * When run, opens the in-app purchase screen through ARouter for one episode and waits on EventBus
 * for that screen's destroy event. The listener registers itself before navigating and unregisters
 * when the event arrives. It then asks DramaDataCenter for member status and passes the answer to
 * InnerBuyRewardCallback with the same activity and episode.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.innerbuy.InnerBuyDestroyEvent
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InnerBuyListener : Runnable {

    private val activity: DramaPlayActivity
    // 显式捕获外部变量
    private val episode: DramaProgress.Episode

    constructor(
            activity: DramaPlayActivity,
            episode: DramaProgress.Episode
    ) {
        this.activity = activity
        this.episode = episode
    }

    /**
     * The failure is reported before navigating. A later success is reported only by
     * InnerBuyRewardCallback, after the purchase screen closes.
     */
    override fun run() {
        activity.resumeScanRedPacked()
        activity.dramaRewardArrivedFail(episode)
        // The isRegistered check stops repeated runs from registering the same instance twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .navigation(activity)
    }

    // 内购页关闭后注销监听，并重新获取解锁状态
    @Subscribe
    fun eventInnerBuyDone(d: InnerBuyDestroyEvent) {
        activity.unlockDramaDialog.dismissNoAnimation()
        // Unregistering first means a second destroy event no longer reaches this instance, so
        // member status is fetched once per registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DramaDataCenter.getInstance()
                .fetchMemberActive(InnerBuyRewardCallback(activity, episode))
    }

}
