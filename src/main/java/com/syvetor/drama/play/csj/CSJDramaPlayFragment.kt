/*
 * Hosts one short drama in an embedded player widget, shows its title, episode and status in a
 * bottom bar, and keeps track of how long each episode is watched. After lazyFetchData asks the
 * presenter for the drama, requestDramaDetailResult fills the bottom bar and sets up episode
 * selection, requestDramaDetailResultDpWidget mounts the widget's fragment, and the listener from
 * requestDramaDetailOnIGZDPDramaListener reacts to player events. Watched time builds up in
 * cumulativeViewsMiss by adding the span since startPlayTimeByRecord on pause, on going to
 * background and on view destruction, and is saved through PlayStatsStore. A delayed watch-finish
 * task is timed from the video duration and is paused and resumed with playback. A locked episode
 * keeps the player's callback until dramaRewardArrived releases it.
 */
package com.syvetor.drama.play.csj

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.componentprovider.thridggsdk.GzDPWidget
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayPosition
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.SettingsStore
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DelayedTaskUtils
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.GzDPDramaListener
import unnamed.PlayStatsStore

class CSJDramaPlayFragment : BasePresenterFragment2<CsjDramaPresenter>(), DramaPlayView {

    // 当前播放的短剧
    private var dramaItem: DramaProgress? = null
    // 底部 尾部
    private val dramaTitle: TextView? by lazy { view?.findViewById(R.id.drama_title) }
    /**
     * Each lazy lookup caches its first result, including null if it is read before the view
     * exists, and keeps that result after the view is recreated.
     */
    private val dramaEpisode: TextView? by lazy { view?.findViewById(R.id.drama_episode) }
    private val dramaEpisodeDesc: TextView? by lazy { view?.findViewById(R.id.drama_episode_desc) }
    private val dramaStatus: TextView? by lazy { view?.findViewById(R.id.drama_status) }
    private val flBottom: ViewGroup? by lazy { view?.findViewById(R.id.fl_bottom) }
    private val selectEpisode: TextView? by lazy { view?.findViewById(R.id.select_episode) }

    /**
     * Kept by showAdIfNeeded while an episode is locked; dramaRewardArrived calls onRewardArrived
     * on it once and then clears it.
     */
    private var showAdIfNeededCallback: GzDPDramaListener.Callback? = null

    /**
     * Milliseconds left until the watch-finish task should run, or null when no task is timed. It
     * is reduced on pause by the time played since startPlayTime and checked for a negative value
     * on continue.
     */
    var currentViewFinishEpisode: Long? = null

    //开始播放时间
    private var startPlayTime: Long = 0

    //累计观看短剧时长
    var cumulativeViewsMiss: Long = 0

    var gzDPWidget: GzDPWidget? = null
    @JvmField
    var dramaId: String = ""

    @JvmField
    var moduleName: String = ""
    @JvmField
    var moduleOrder: Int = 0
    @JvmField
    var searchKeywords: String = ""
    @JvmField
    var continueEntrance: String = ""

    //是否需要跳转上次时长
    private var needAutoJumpCumulativeViewsMiss = true

    /*已经解锁的剧集，剧集解锁后*/
    val hasUnLockList: MutableList<DramaProgress.Episode?> = mutableListOf()
    //累计观看短剧时长时间记录
    private var startPlayTimeByRecord: Long = 0
    //结束播放时间
    private var endPlayTime: Long = 0
    /**
     * Set just before this fragment pauses or resumes the player itself, so the next onVideoPause
     * or onVideoContinue sends its tracking call once and then clears the flag.
     */
    private var passiveResume = false
    private var passivePause = false
    /**
     * Main-looper handler used only for the delayed pause steps; clearing its queue cancels a
     * pause that is still in flight.
     */
    private val videoStatusChangeHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    var sessionId: String = ""
    var dramaPlayCallBack: DramaPlayActivity.PlayCallBack? = null
    /*是否需要暂停视频*/
    private var needPauseVideo = false
    /**
     * Limits the continue-entrance trackExit in onVideoContinue to at most one call; onVideoPlay
     * also sets it, which suppresses that call once play has started.
     */
    private var callContinueEntrance = false

    /**
     * The pending watch-finish task, posted through DelayedTaskUtils and cancelled on page change,
     * on play start and when the view is destroyed.
     */
    var viewDramaFinishRunnable: Runnable? = null

    override fun layoutResID(): Int = R.layout.gz_drama_play_csj_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posted so the bottom bar has already been measured; when the navigation bar is visible,
        // its height is reduced by gz_dp_16.
        flBottom?.post {
            activity?.let {
                if (BarUtils.isNavBarVisible(it.window)) {
                    flBottom?.let {
                        it.layoutParams.height = it.height - DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_16)
                        it.requestLayout()
                    }
                }
            }
        }

        // Registration for PlayPosition events and app foreground and background changes is paired
        // with the removals in onDestroyView.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        // Runs only when a play interval has started: the open interval is added before saving, so
        // time watched up to destruction is kept. The watch-finish task is then cancelled so it
        // cannot report after the view is gone.
        if (startPlayTimeByRecord > 0) {
            cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
            PlayStatsStore.saveEpisodeProgress(dramaItem, cumulativeViewsMiss)
        }
        viewDramaFinishRunnable?.let { DelayedTaskUtils.cancel(it) }
    }

    override fun lazyFetchData() {
        // dramaId comes from the injected fragment arguments.
        presenter.loadDramaDetail(dramaId)
    }

    override fun newBasePresenter(): CsjDramaPresenter {
        return CsjDramaPresenter(this)
    }

    /**
     * A null drama changes nothing. Otherwise the drama becomes the current item, the bottom bar
     * and episode picker are set up, the widget is requested, and the drama is published as
     * DramaDataCenter's selected item.
     */
    override fun requestDramaDetailResult(dramaItem: DramaProgress?) {
        dramaItem?.let { drama ->
            dramaPlayCallBack?.onDramaChanged(drama)
            this@CSJDramaPlayFragment.dramaItem = drama
            drama.localTag = drama.localTag

            selectEpisode?.setOnClickListener {
                //统计开始选择
                DramaTracker.trackStart(drama, moduleName, moduleOrder, searchKeywords)

                // Position 0 pauses the player through videoStatusChange while the dialog is open;
                // the 1 posted after a choice resumes it.
                EventBus.getDefault().post(PlayPosition(0))

                //统计选集小窗
                activity?.let { mAct ->
                    SelectEpisodeDialog.create(
                        mAct,
                        drama,
                        { episodeItem ->
                            dramaPlayCallBack?.onPlayPaused()
                            //统计完成选择
                            DramaTracker.trackFinish(drama, moduleName, moduleOrder, searchKeywords)
                            EventBus.getDefault().post(PlayPosition(1))
                            // With this setting the player always jumps to the chosen episode, and
                            // a locked one then asks to be unlocked. Otherwise a locked episode
                            // only asks to be unlocked and the player stays where it was. index!!
                            // throws if the episode has no index.
                            if (SettingsStore.getInstance().matchesTertiary()) {
                                episodeItem?.let {
                                    gzDPWidget?.setCurrentIndex(it.index!!)
                                    if (it.locked) dramaPlayCallBack?.onEpisodeUnlockRequested(it)
                                    else dramaPlayCallBack?.onPlayStarted()
                                }
                            } else {
                                episodeItem?.let {
                                    if (it.locked) dramaPlayCallBack?.onEpisodeUnlockRequested(it)
                                    else {
                                        gzDPWidget?.setCurrentIndex(it.index!!)
                                        dramaPlayCallBack?.onPlayStarted()
                                    }
                                }
                            }
                        },
                        {
                            dramaPlayCallBack?.onRewardPanelClosed()
                            DramaTracker.trackCancel(
                                drama,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                        },
                        {
                            DramaTracker.trackError(
                                drama,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                        }
                    )
                }
            }

            dramaTitle?.text = drama.dpDrama.title
            dramaStatus?.text =
                if (drama.dpDrama.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dramaEpisode?.run {
                text = "" + drama.dpDrama.current + ""
            }
            dramaEpisodeDesc?.run {
                // The description text differs by whether status is 0, and combines the title with
                // the total episode count.
                text = if (drama.dpDrama.status == 0)
                    drama.dpDrama.title + "" + drama.dpDrama.total + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                else
                    drama.dpDrama.title + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + drama.dpDrama.total + ""
            }

            // This needs a context, so nothing is requested while the fragment is detached.
            context?.let { presenter.showDramaWidget(it, drama) }

            // localTitle starts as sessionId but is replaced by the title of DramaDataCenter's
            // pending currentItem when one exists; that item is then cleared so it is used only
            // once.
            drama.localTitle = sessionId
            if (DramaDataCenter.getInstance().currentItem != null) {
                this@CSJDramaPlayFragment.dramaItem?.localTitle =
                    DramaDataCenter.getInstance().currentItem?.localTitle
                DramaDataCenter.getInstance().currentItem = null
            } else {
                this@CSJDramaPlayFragment.dramaItem?.localTitle = drama.localTitle
            }
            DramaDataCenter.getInstance().selectedItem = this@CSJDramaPlayFragment.dramaItem
            DramaNotificationManagement.getInstance().postVibrateNotification()
        }

    }

    override fun closeOnClick() {
        dramaPlayCallBack?.onPlayFinished()
    }

    /**
     * Returns the listener that turns player events into time accounting, tracking calls, watch
     * reports and lock decisions for this drama.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaProgress): GzDPDramaListener {
        return object : GzDPDramaListener() {
            // 拖动进度后重新开始计时
            override fun onSeekTo(position: Int, time: Long) {
                super.onSeekTo(position, time)
                // The watched total is set to the seek time instead of being added to it, and the
                // interval restarts from now.
                cumulativeViewsMiss = time
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }

            // 切换剧集
            override fun onPageChange(position: Int, params: Map<String, Any>?) {
                super.onPageChange(position, params)
                // A page change starts a different episode, so the previous episode's watch-finish
                // task is dropped.
                viewDramaFinishRunnable?.let { DelayedTaskUtils.cancel(it) }
                dramaItem.localNum?.let {
                    DramaTracker.trackProgress(dramaItem, moduleName, moduleOrder, searchKeywords)
                }
                // A missing or non-Int episode value throws a cast error that is caught, leaving
                // current unchanged; the episode text still shows the raw map value.
                if (params != null) {
                    try {
                        dramaItem.dpDrama.current = params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        dramaItem.localNum?.let {
                            DramaNotificationManagement.getInstance().postActiveVibrateNotification()
                        }
                    } catch (e: Exception) {
                    }
                    dramaEpisode?.text = "" + params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                }
            }

            override fun onVideoPause(params: Map<String, Any>?) {
                super.onVideoPause(params)
                viewDramaFinishRunnable?.let { DelayedTaskUtils.cancel(it) }
                // Adds the span just played to the total and restarts the interval mark, so a
                // later flush does not count it again.
                cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                // Example: with 45000 ms left and 10000 ms played since startPlayTime, 35000 ms
                // remain.
                if (currentViewFinishEpisode != null)
                    currentViewFinishEpisode = currentViewFinishEpisode!! - (SystemClock.elapsedRealtime() - startPlayTime)
                if (passivePause) {
                    DramaTracker.trackView(dramaItem, moduleName, moduleOrder, searchKeywords)
                    passivePause = false
                }
            }

            override fun onVideoContinue(params: Map<String, Any>?) {
                super.onVideoContinue(params)
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()
                // 恢复播放后继续计时看完任务
                viewDramaFinishRunnable?.let {current->
                    if (currentViewFinishEpisode != null) {
                        // A negative remainder runs the task at once, and the return leaves
                        // onVideoContinue, skipping the tracking below.
                        if (currentViewFinishEpisode!! < 0) { // 剩余时长已用完，直接执行
                            viewDramaFinishRunnable?.run()
                            return
                        } else {
                            // Otherwise the same task is posted again with only the remaining
                            // delay.
                            currentViewFinishEpisode?.let { DelayedTaskUtils.postDelayed(current,it) }
                        }
                    }
                }
                if (passiveResume) {
                    DramaTracker.trackExit(dramaItem, moduleName, moduleOrder, searchKeywords)
                    passiveResume = false
                }
                // With a continue entrance, trackExit is sent at most once, and only if play has
                // not yet started.
                if (!TextUtils.isEmpty(continueEntrance)&&!callContinueEntrance){
                    DramaTracker.trackExit(dramaItem, moduleName, moduleOrder, searchKeywords)
                    callContinueEntrance = true
                }
            }

            // 播放完最后一集
            override fun onVideoCompletion(params: Map<String, Any>?) {
                super.onVideoCompletion(params)

                // onDramaSelected is called only when the episode just played equals the total
                // count, which makes it the last episode.
                if (dramaItem.localNum?.let { local->
                        local == dramaItem.dpDrama.total
                    } == true) {
                    dramaPlayCallBack?.onDramaSelected(dramaItem)
                }
            }

            override fun onVideoPlay(params: Map<String, Any>?) {
                super.onVideoPlay(params)
                dramaPlayCallBack?.onPlayResumed()
                callContinueEntrance=true
                // Each new play starts the watched total at zero, so progress is counted per
                // episode.
                cumulativeViewsMiss = 0
                startPlayTimeByRecord = SystemClock.elapsedRealtime()

                // Runs once per fragment: the first play resumes from saved progress stepped back
                // by 3000 ms, unless matchesSecondary is set. Example: 20000 ms saved gives a seek
                // to 17000 ms and a total of 17000. The seek targets getCurrentIndex() - 1.
                if (needAutoJumpCumulativeViewsMiss) {
                    val cumulativeViewsMiss = PlayStatsStore.getEpisodeProgress(dramaItem)
                    if (cumulativeViewsMiss > 0 && !SettingsStore.getInstance()
                            .matchesSecondary()
                    ) {
                        gzDPWidget?.run {
                            seekTo(getCurrentIndex() - 1, cumulativeViewsMiss - 3000)
                            this@CSJDramaPlayFragment.cumulativeViewsMiss = cumulativeViewsMiss - 3000
                            startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        }
                    }
                    needAutoJumpCumulativeViewsMiss = false
                }

                // Any earlier watch-finish task is dropped before a new one is timed.
                currentViewFinishEpisode = null
                viewDramaFinishRunnable?.let { DelayedTaskUtils.cancel(it) }
                startPlayTime = SystemClock.elapsedRealtime()
                // The current episode number is also stored in localNum, which later callbacks
                // treat as the episode just played.
                val current = dramaItem.dpDrama.current.also { dramaItem.localNum = it }
                dramaItem.localTag = continueEntrance

                // When this report succeeds, the episode is added to hasUnLockList so isNeedBlock
                // no longer blocks it, and it is marked unlocked.
                dramaItem.dpDrama?.let { dramaDetail ->
                    DramaDataCenter.getInstance().reportWatch(
                        dramaDetail.id,
                        current,
                        1,
                        dramaDetail.title,
                        dramaDetail.type,
                        1,
                        { _: Int ->
                            // 单独列表记录已经解锁的剧集
                            hasUnLockList.add(dramaItem.getEpisode(current))
                            // 同步解锁剧集状态
                            dramaItem.localNum?.let { dramaItem.getEpisode(it)?.locked = false }
                            DramaTracker.trackSeek(
                                dramaItem,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                        },
                        { _: String -> })
                }

                // 看完任务：按比例计算剩余观看时长后上报
                if (params != null) {
                    // The watch target in milliseconds is ratio times duration times 1000, minus
                    // the time already counted. Example: ratio 0.8 and duration 60 give 48000;
                    // with 3000 counted, the task fires after 45000 ms and reports viewTime 45. A
                    // missing or non-Int duration is caught, and no task is timed.
                    try {
                        val videoDuration = params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        DramaDataCenter.getInstance().fetchViewFinishRatio {
                            currentViewFinishEpisode =
                                (it * videoDuration * 1000).toLong() - cumulativeViewsMiss

                            val viewTime = currentViewFinishEpisode!! / 1000L

                            viewDramaFinishRunnable?.let { DelayedTaskUtils.cancel(it) }
                            currentViewFinishEpisode?.let { delay ->
                                viewDramaFinishRunnable = Runnable {
                                    currentViewFinishEpisode = null
                                    dramaItem.dpDrama?.let { curdDrama ->
                                        DramaDataCenter.getInstance().reportWatch(
                                            curdDrama.id,
                                            current,
                                            2,
                                            curdDrama.title,
                                            curdDrama.type,
                                            1,
                                            { _: Int ->
                                                dramaItem.episodes[current - 1].finished = true
                                                DramaTracker.trackDuration(
                                                    dramaItem,
                                                    moduleName,
                                                    moduleOrder,
                                                    searchKeywords,
                                                    viewTime
                                                )
                                            },
                                            { _: String -> })
                                    }
                                }.also { runnable ->
                                    DelayedTaskUtils.postDelayed(runnable, delay)
                                }
                            }

                        }
                    } catch (e: Exception) {
                    }
                }

                // needPauseVideo stays true when a pause pass found no widget or its second step
                // has not run yet, so play that starts now is paused again.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }
            }

            // 已解锁的剧集不拦截
            override fun isNeedBlock(
                dpDrama: DramaInfo?,
                index: Int,
                params: Map<String, Any>?
            ): Boolean {
                // Episodes unlocked during this session are never blocked; other indexes follow
                // the drama's own lock state.
                hasUnLockList.forEach {
                    if (it?.index != null && it.index == index) {
                        return false
                    }
                }
                return dramaItem.isLocked(index)
            }

            // 剧集被锁时记录回调，奖励到达后解锁
            override fun showAdIfNeeded(
                dpDrama: DramaInfo?,
                callback: GzDPDramaListener.Callback?,
                params: Map<String, Any>?
            ) {
                // The locked episode is looked up from params. If it is found, the callback is
                // kept for dramaRewardArrived and the episode goes to onEpisodeLocked; a missing
                // or non-Int value is caught and the callback is not kept.
                params?.run {
                    try {
                        val localId = params[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                        val episode =
                            dramaItem.getEpisode(localId as Int)
                        episode?.run {
                            showAdIfNeededCallback = callback
                            dramaPlayCallBack?.onEpisodeLocked(episode)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun requestDramaDetailResultDpWidget(gzDPWidget: GzDPWidget) {
        this.gzDPWidget = gzDPWidget
        val fragment = this@CSJDramaPlayFragment.gzDPWidget?.getFragment()
        // The widget fragment goes into fl_container, and commitAllowingStateLoss lets the add go
        // through even after the state was saved.
        fragment?.let { childFragmentManager.beginTransaction().add(R.id.fl_container, it, "").commitAllowingStateLoss() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(e: PlayPosition) {
        // Position 0 pauses; any other value resumes.
        DelayedTaskUtils.post {
            if (e.position == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }

    }

    /**
     * Clears pending steps, then after 100 ms pauses and hides the widget fragment, and repeats
     * the same pause 100 ms later. needPauseVideo is left true when there is no widget.
     */
    private fun pauseVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        videoStatusChangeHandler.postDelayed({
            gzDPWidget?.apply {
                passivePause = true
                needPauseVideo = false
                val fragment = this.getFragment()
                fragment?.onPause()
                //兼容
                val fragment1 = this@CSJDramaPlayFragment.gzDPWidget?.getFragment()
                fragment1?.setUserVisibleHint(false)
                videoStatusChangeHandler.postDelayed({
                    passivePause = true
                    needPauseVideo = false
                    val fragment = this@CSJDramaPlayFragment.gzDPWidget?.getFragment()
                    fragment?.onPause()
                    //兼容
                    val fragment1 = this@CSJDramaPlayFragment.gzDPWidget?.getFragment()
                    fragment1?.setUserVisibleHint(false)
                }, 100)
            }
            needPauseVideo = true
        }, 100)
    }

    private fun resumeVideo() {
        // Removing queued pause steps keeps a pause still in flight from undoing this resume.
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        gzDPWidget?.apply {
            passiveResume = true
            val fragment = this.getFragment()
            fragment?.onResume()
            //兼容
            val fragment1 = this@CSJDramaPlayFragment.gzDPWidget?.getFragment()
            fragment1?.setUserVisibleHint(true)

        }
        needPauseVideo = false
    }

    // 抽奖结果返回
    fun dramaRewardArrived(episode: DramaProgress.Episode, balanceBean: MovieTicketBalanceBean?) {
        // Does nothing once the fragment is detached.
        if (isDetached) return
        // Jumps to the rewarded episode; index!! throws when the index is null.
        gzDPWidget?.setCurrentIndex(episode.index!!)
        // 处理外部弹框剧集解锁
        showAdIfNeededCallback?.run {
            balanceBean?.let { DramaTracker.trackRate(dramaItem, moduleName, moduleOrder, searchKeywords, it.ticketNum, it.balance) }
                ?: DramaTracker.trackRate(dramaItem, moduleName, moduleOrder, searchKeywords, -1, -1.0)
            onRewardArrived()
            showAdIfNeededCallback = null
        }
        // The player is resumed in every case, whether or not a callback was pending.
        gzDPWidget?.apply {
            val fragment = this.getFragment()
            fragment?.onResume()
            //兼容
            val fragment1 = this@CSJDramaPlayFragment.gzDPWidget?.getFragment()
            fragment1?.setUserVisibleHint(true)
        }
    }


    /**
     * Moves the player to the last played episode number kept in localNum; nothing happens when
     * the drama or that number is unknown.
     */
    fun setLastLockDramaIndex() {
        val intVal = dramaItem?.dpDrama?.run {
            dramaItem?.localNum?.let {
                it
            }
        }
        intVal?.let {
            gzDPWidget?.setCurrentIndex(intVal)
        }
    }

    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity) {

        }

        override fun onBackground(activity: Activity) {
            // Nothing has played yet, so there is nothing to add.
            if (startPlayTimeByRecord == 0L) return
            // Adds the open interval and restarts it, so the saved progress is current even if the
            // process ends while in background.
            cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
            startPlayTimeByRecord = SystemClock.elapsedRealtime()
            PlayStatsStore.saveEpisodeProgress(
                dramaItem,
                cumulativeViewsMiss
            )
        }
    }
}
