/*
 * Hosts the Kuaishou drama SDK's content page in a fragment and turns its page, video and unlock
 * callbacks into progress updates, watch reports and tracking events. lazyFetchData loads the page
 * with three listeners, and most callbacks first pass through refreshDramaItem, which fetches the
 * DramaProgress once and afterwards only refreshes its SDK episode. On play start a timer is armed
 * for the configured watch-finish share of the episode's duration; pauses shrink the remaining
 * time and resumes re-arm it, so the second watch report follows that much actual play time.
 * Locked episodes park the SDK reward callback until the host activity calls dramaRewardArrived or
 * dramaRewardArrivedFail.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsDrama
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaConfig
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayPosition
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DelayedTaskUtils
import unnamed.DramaTracker

/**
 * Play screen for Kuaishou dramas, driven by SDK listener callbacks, EventBus play-position events
 * and reward results pushed in by the host activity.
 */
class KSDramaPlayFragment : BasePresenterFragment2<KsPlayPresenter>(), DramaPlayView {

    /**
     * elapsedRealtime at which the finish countdown was last armed; onVideoPlayPaused subtracts it
     * to learn how long playback actually ran.
     */
    private var startPlayTime: Long = 0L
    private var endPlayTime: Long = 0L
    private var loadTubeContentPage: GZKsContentPage.ContentPage? = null

    var sessionId: String = ""

    /**
     * moduleName, moduleOrder and searchKeywords are filled by the ARouter injector and passed
     * unchanged to every DramaTracker call.
     */
    @JvmField
    var moduleName = ""

    @JvmField
    var moduleOrder = 0

    @JvmField
    var searchKeywords = ""

    /**
     * When non-empty, onVideoPlayResume may send trackExit once; it is also copied into
     * dramaItem.localTag on each play start.
     */
    @JvmField
    var continueEntrance = ""


    /**
     * Null until refreshDramaItem's first fetch completes; later callbacks reuse it and only
     * replace its ksDrama.
     */
    private var dramaItem: DramaProgress? = null

    /**
     * Pending report for the current episode; removed on play start, pause and view destruction so
     * at most one stays queued.
     */
    private var viewDramaFinishRunnable: Runnable? = null

    /**
     * Set on each play start and after the resume-time trackExit, so trackExit is sent only while
     * this is false.
     */
    private var callContinueEntrance: Boolean = false

    /**
     * Milliseconds of play still needed before the watch-finish report; null when no countdown
     * exists or it has already fired.
     */
    private var currentViewFinishEpisode: Long? = null

    /**
     * SDK callback kept while a locked episode waits for the host activity; cleared once the
     * reward succeeds or fails.
     */
    private var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null

    var dramaPlayCallBack: DramaPlayActivity.PlayCallBack? = null

    /**
     * Does nothing if no Kuaishou config is available; otherwise loads the SDK page and shows its
     * fragment in fl_container.
     */
    override fun lazyFetchData() {
        DramaDataCenter.getInstance().getKsConfig()?.apply {
            ComponentProvider.getInstance().getKsDramaComponent().loadContentPage(this, object : GZKsContentPage.PageListener {
                override fun onPageEnter(drama: GZKsDrama?) {
                    refreshDramaItem(drama) {
                        DramaDataCenter.getInstance().selectedItem = dramaItem
                        DramaNotificationManagement.getInstance().postVibrateNotification()
                    }
                }

                override fun onPageResume(drama: GZKsDrama?) {}
                override fun onPagePause(drama: GZKsDrama?) {}
                override fun onPageLeave(drama: GZKsDrama?) {}
            }, object : GZKsContentPage.VideoListener {
                override fun onVideoPlayStart(drama: GZKsDrama?) {
                    refreshDramaItem(drama) {

                        // The progress tracker fires only when the item already had a local
                        // episode number, that is, not on the very first play of a freshly fetched
                        // item.
                        dramaItem?.let { item ->
                            item.localNum?.let {
                                DramaTracker.trackProgress(
                                    dramaItem,
                                    moduleName,
                                    moduleOrder,
                                    searchKeywords
                                )
                            }
                        }
                        DramaNotificationManagement.getInstance()
                            .postActiveVibrateNotification()

                        // Cancels the previous episode's countdown before a new one is armed
                        // below.
                        viewDramaFinishRunnable?.apply {
                            DelayedTaskUtils.removeCallbacks(this)
                        }

                        callContinueEntrance = true
                        dramaPlayCallBack?.onPlayResumed()

                        dramaItem?.localTag = continueEntrance
                        // 开始播放，上报
                        dramaItem?.let { item ->
                            item.ksDrama?.let { ksDrama ->
                                ksDrama.episode?.run {
                                    val dramaLocalNum = item.localNum
                                    val serverNum = episodeNum
                                    // Sends the first watch report only when the episode differs
                                    // from the one last recorded, so replays of the same episode
                                    // don't repeat it.
                                    if (dramaLocalNum == null || dramaLocalNum != serverNum) {
                                        // 剧集切换了
                                        DramaDataCenter.getInstance().reportWatch(
                                            dramaId, episodeNum, 1, title, "", 2, { ret ->
                                            }, { message ->

                                            })
                                    }
                                    // Recorded before the async ratio fetch so a quick second play
                                    // start sees this episode as already reported.
                                    item.localNum = episodeNum

                                    DramaTracker.trackSeek(
                                        dramaItem,
                                        moduleName,
                                        moduleOrder,
                                        searchKeywords
                                    )


                                    // The ratio times the episode duration gives the play time
                                    // required; for example 0.8 of a 60000 ms episode arms a 48000
                                    // ms delay, and trackDuration later receives 48.
                                    DramaDataCenter.getInstance().fetchViewFinishRatio { protected ->
                                        val free = ksDrama.duration
                                        val cutPrice = protected * free
                                        val cutPriceLong = cutPrice.toLong()
                                        currentViewFinishEpisode = cutPriceLong
                                        val millis = cutPriceLong / 1000

                                        viewDramaFinishRunnable?.run {
                                            DelayedTaskUtils.removeCallbacks(this)
                                        }

                                        // The runnable clears currentViewFinishEpisode before
                                        // reporting, so a resume after it fired finds null and
                                        // posts nothing.
                                        currentViewFinishEpisode?.run {
                                            viewDramaFinishRunnable = Runnable {
                                                currentViewFinishEpisode = null
                                                DramaDataCenter.getInstance().reportWatch(
                                                    ksDrama.episode.dramaId,
                                                    ksDrama.episode.episodeNum,
                                                    2,
                                                    ksDrama.episode.title,
                                                    "",
                                                    2,
                                                    { ret ->
                                                        DramaTracker.trackDuration(
                                                            dramaItem,
                                                            moduleName,
                                                            moduleOrder,
                                                            searchKeywords,
                                                            millis
                                                        )
                                                    }, { message ->

                                                    })
                                            }
                                            startPlayTime = SystemClock.elapsedRealtime()
                                            DelayedTaskUtils.postDelayed(viewDramaFinishRunnable, this)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Pause keeps the remaining time instead of restarting, e.g. 48000 remaining after
                // 10000 ms of play becomes 38000.
                override fun onVideoPlayPaused(drama: GZKsDrama?) {
                    viewDramaFinishRunnable?.apply {
                        DelayedTaskUtils.removeCallbacks(this)
                    }
                    // 然后更新计时,从真正播放时开始计时
                    currentViewFinishEpisode?.apply {
                        currentViewFinishEpisode = this - (SystemClock.elapsedRealtime() - startPlayTime)
                    }
                }

                override fun onVideoPlayResume(drama: GZKsDrama?) {

                    // A negative remainder means the pause came after the deadline had passed, so
                    // the report runs at once; the return also skips the trackExit check below.
                    viewDramaFinishRunnable?.apply {
                        currentViewFinishEpisode?.apply {
                            if (this < 0) {
                                viewDramaFinishRunnable?.run()
                                return
                            } else {
                                startPlayTime = SystemClock.elapsedRealtime()
                                DelayedTaskUtils.postDelayed(viewDramaFinishRunnable, this)
                            }
                        }
                    }
                    // trackExit is sent here at most once per play start, and only when an
                    // entrance value was injected.
                    if (!TextUtils.isEmpty(continueEntrance)) {
                        if (!callContinueEntrance) {
                            DramaTracker.trackExit(
                                dramaItem,
                                moduleName,
                                moduleOrder, searchKeywords
                            )
                            callContinueEntrance = true
                        }
                    }
                }

                // When the recorded episode number equals the drama's episode count, the last
                // episode has ended and the host is told via onDramaSelected.
                override fun onVideoPlayCompleted(drama: GZKsDrama?) {
                    dramaItem?.let { item ->

                        var localNum = item.localNum
                        var integer = drama?.episode?.episodeCount
                        if (localNum == integer) {
                            dramaPlayCallBack?.onDramaSelected(item)
                        }
                    }
                }

                override fun onVideoPlayError(drama: GZKsDrama?, what: Int, extra: Int) {

                }

            }, object : GZKsContentPage.InteractListener {
                // If progress already shows the episode as unlocked the SDK is told to proceed;
                // otherwise the callback is kept and the host activity is asked to unlock it.
                override fun onUnlockEpisode(
                    activity: Activity,
                    drama: GZKsDrama?,
                    rewardCallback: GZKsContentPage.InteractListener.RewardCallback?
                ) {
                    drama?.apply {
                        refreshDramaItem(drama) {
                            // getEpisode returns null for an unknown episode, which falls through
                            // to the locked path.
                            dramaItem?.getEpisode(drama.episode.episodeNum)?.let {
                                if (!it.locked) {
                                    rewardCallback?.onRewardSuccess()
                                    return@refreshDramaItem
                                }
                            }
                            this@KSDramaPlayFragment.rewardCallback = rewardCallback
                            dramaPlayCallBack?.onEpisodeLocked(
                                DramaProgress.Episode.create(
                                    drama.episode.episodeNum,
                                    drama.episode.unlockType != 0
                                )
                            )
                        }
                    }
                }

                override fun onConfigUpdate(config: KsDramaConfig) {

                }
            }).also {
                loadTubeContentPage = it
            }?.apply {
                // commitAllowingStateLoss lets the page attach even if the async load finishes
                // after the state is saved.
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, this.getFragment())
                    .commitAllowingStateLoss()
            }
        }

    }

    /**
     * successCallback runs after the item is ready; when no item exists and drama is null nothing
     * is fetched and the callback never runs.
     */
    private fun refreshDramaItem(drama: GZKsDrama?, successCallback: () -> Unit) {
        val item = dramaItem
        if (item == null) {
            drama?.apply {
                // Only this branch waits on the network; the else branch calls back synchronously.
                DramaDataCenter.getInstance().fetchKsDramaProgress(toKsItem(this)) { progress ->
                    dramaItem = progress
                    dramaPlayCallBack?.onDramaChanged(dramaItem!!)
                    successCallback.invoke()
                }
            }
        } else {
            item.ksDrama = toKsItem(drama)
            dramaPlayCallBack?.onDramaChanged(dramaItem!!)
            successCallback.invoke()
        }
    }

    // The SDK's episode event on the Kuaishou item the play screen was opened with
    private fun toKsItem(drama: GZKsDrama?): KsDramaItem =
        (DramaDataCenter.getInstance().ksItem ?: KsDramaItem()).apply {
            episode = drama?.episode
            duration = drama?.duration ?: 0L
        }

    /**
     * Fails the parked SDK callback with code 2 and drops it, so a later reward for the same
     * request is ignored.
     */
    fun dramaRewardArrivedFail(episode: DramaProgress.Episode) {
        rewardCallback?.onRewardFail(2)
        rewardCallback = null
    }

    fun dramaRewardArrived(
        episode: DramaProgress.Episode,
        balanceBean: MovieTicketBalanceBean?
    ) {
        // A detached fragment leaves the callback parked and sends neither tracking nor report.
        if (isDetached) return
        rewardCallback?.run {
            // Without balance data the rate tracker receives -1 for both count and balance.
            if (balanceBean != null) {
                DramaTracker.trackRate(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    balanceBean.count,
                    balanceBean.balance
                )
            } else {
                DramaTracker.trackRate(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    -1,
                    -1.0
                )
            }

            dramaItem?.run {
                val compute = dramaItem?.ksDrama
                compute?.let {
                    it.episode?.apply {
                        // The episode becomes the recorded one, so its coming play start won't
                        // send the first watch report again.
                        dramaItem?.localNum = it.episode.episodeNum
                        DramaDataCenter.getInstance().reportWatch(
                            it.episode.dramaId, it.episode.episodeNum, 1, it.episode.title, "", 2, { ret ->
                                onRewardSuccess()
                            }, { message ->

                            })
                    }
                }
            }
            rewardCallback = null
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    override fun newBasePresenter(): KsPlayPresenter {
        return KsPlayPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView; videoStatusChange only receives events
        // while the view exists.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayPosition) {
        // Posting defers the player call until after the current event delivery finishes.
        DelayedTaskUtils.post {
            // Position 0 pauses the SDK player and records a view; any other position resumes it
            // and records an exit.
            if (event.position == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    private fun pauseVideo() {
        ComponentProvider.getInstance().getKsDramaComponent().pause()
        DramaTracker.trackView(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    private fun resumeVideo() {
        ComponentProvider.getInstance().getKsDramaComponent().resume()
        DramaTracker.trackExit(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Removes the pending finish report so it cannot run after the view is gone, then releases
        // the SDK component.
        viewDramaFinishRunnable?.apply {
            DelayedTaskUtils.removeCallbacks(this)
        }
        ComponentProvider.getInstance().getKsDramaComponent().release()
    }
}
