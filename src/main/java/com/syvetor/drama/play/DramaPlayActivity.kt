/*
 * Runs a short-drama player screen and sits between the playback fragment, PlayPresenter and the
 * overlays for unlocking episodes and showing rewards. initView chooses one of two playback
 * fragments from dramaSourceType, gives it the shared DramaPlayCallback and the session id, and
 * starts the presenter requests. When an episode is locked, checkUseMovieTicket asks the presenter
 * to check for a ticket, and the answer comes back as canUserMovieTicket or canNotUserMovieTicket.
 * From there the activity runs the unlock and success dialogs, the counter animations and the
 * loading dialog. The show and hide loading calls share one main-thread Handler, so each cancels
 * the other's pending post, and onDestroy cancels the animations and releases the red-envelope
 * views.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.ImmersiveHelper
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.model.RadarRedpackBean
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.SettingsStore
import com.syvetor.drama.util.UniqueIdGenerator
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaTracker
import unnamed.UiExecutor

class DramaPlayActivity : BasePresenterActivity2<PlayPresenter>(), DramaPlayView {

    /**
     * Kept as a field so that initView registers, and onDestroy unregisters, the same listener
     * instance.
     */
    private val onAppStatusChangedListener = AppStatusListener(this)
    /**
     * Built on its first use and shared by showLoading, showLoadingWithAni and hideLoading, so
     * only one loading dialog exists per activity.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(
            this, R.style.DialogTheme,
            DramaPlayActivity::class.java.name
        )
    }


    /**
     * canNotUserMovieTicket replaces this dialog's runnables on every call, so they always refer
     * to the most recent locked episode.
     */
    val unlockDramaDialog: UnlockDramaDialog by lazy {
        UnlockDramaDialog(this)
    }
    val successMovieTicketDramaDialog: SuccessMovieTicketDramaDialog by lazy { SuccessMovieTicketDramaDialog(this) }
    val dramaOverDramaDialog by lazy { DramaOverDramaDialog(this) }


    /**
     * Every delayed show of the loading dialog, and each tick of the animated title loop, is
     * posted here. removeCallbacksAndMessages(null) on this handler therefore cancels both at
     * once.
     */
    private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A separate handler lets the one-second auto-hide timer of showLoadingAutoHide survive the
     * removeCallbacksAndMessages that showLoading runs on the other handler.
     */
    val loadingV2DialogNoADHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The hint shown by the animated loading dialog; loadingV2DialogTitle appends a dot to it
     * every 300 ms.
     */
    private var loadingV2DialogTitleNew: String = ""

    /**
     * One instance is handed to whichever fragment exists, by initDramaPlayFragment.
     */
    private var dramaPlayCallBack = DramaPlayCallback(this)
    /**
     * After initView, at most one of the two fragment fields is non-null, chosen by
     * dramaSourceType.
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    var ksDramaPlayFragment: KSDramaPlayFragment? = null

    /**
     * Generated once in initView and handed to the fragment; onNewIntent hands over the same value
     * again instead of making a new one.
     */
    private var sessionId: String = ""
    /**
     * May be null. Tracking calls pass it through unchanged, and the ticket request in the unlock
     * dialog is skipped while it is null.
     */
    var dramaItem: DramaProgress? = null
    var flUseMovieTicketHideRunnable: Runnable? = null
    /**
     * A banner that canUserMovieTicket slides to translationY 0. It is added to animations so that
     * onDestroy can cancel its ViewPropertyAnimator.
     */
    val flUseMovieTicket: ViewGroup by lazy {
        findViewById(R.id.fl_use_movie_ticket)!!
    }
    /**
     * The ticket counter group. The window bounds of its icon, ivTicketNum, are where the flying
     * ticket icon lands.
     */
    private val llTicketNum: ViewGroup by lazy {
        findViewById(R.id.ll_ticket_num)!!
    }
    private val ivTicketNum: View by lazy {
        findViewById(R.id.iv_ticket_num)!!
    }
    private val tvTicketNum: TextView by lazy {
        findViewById(R.id.tv_ticket_num)!!
    }
    /**
     * The balance counter group. The window bounds of ivBalanceNum are where the red-pocket icon
     * lands, and llBalanceAddTip is the tip that floats up over it.
     */
    private val llBalanceNum: ViewGroup by lazy {
        findViewById(R.id.ll_num_balance)!!
    }
    private val llBalanceAddTip: View by lazy {
        findViewById(R.id.ll_num_balance_add_tip)!!
    }
    private val ivBalanceNum: View by lazy {
        findViewById(R.id.ll_iv_num_balance)!!
    }
    private val tvBalanceNum: TextView by lazy {
        findViewById(R.id.tv_num_balance)!!
    }
    private val tvBalanceAdd: TextView by lazy {
        findViewById(R.id.tv_num_balance_add)!!
    }

    /**
     * The overlay that holds the flying icons. It is emptied before each success animation and
     * again in onDestroy.
     */
    private val flAni: FrameLayout by lazy {
        findViewById(R.id.flAni)!!
    }

    /**
     * Shown by dramaRewardArrivedFail when the tertiary setting matches; tapping it runs the
     * ticket check again.
     */
    val ivDramaPlayLockEpisode: View by lazy { findViewById<View>(R.id.iv_drama_play_lock_episode)!! }

    /**
     * The gz_dp_64 dimension in pixels, used as the starting downward offset of the balance tip.
     */
    val dp64: Float = DimensionUtils.getDimension(R.dimen.gz_dp_64)

    /**
     * Built on first access by the provider passed to lazy. onResume touches it, so it exists no
     * later than the first resume.
     */
    private val doubleItRedEnvelopeViewLargePayoutsModel: DoubleItRedEnvelopeView by lazy(DoubleItPayoutsViewProvider(this))

    private val doubleItRedEnvelopeViewLargeRebateModel: RadarRedPacketsView by lazy(DoubleItRebateViewProvider(this))

    /**
     * Views animated through view.animate(), all cancelled in onDestroy. Because it is a set,
     * adding the same banner again on each ticket use stores it only once.
     */
    val animations: LinkedHashSet<View> = LinkedHashSet()
    /**
     * Holds one AnimatorSet per view, so showTopHintAni can cancel a run still in progress on that
     * view before it starts a new one.
     */
    private val animationsHashMap: HashMap<View, AnimatorSet> = HashMap<View, AnimatorSet>()

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }


    /**
     * Makes the window immersive, hides the status bar and paints the navigation bar black.
     * FLAG_KEEP_SCREEN_ON keeps the display on only while this window is visible.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        ImmersiveHelper.setImmersive(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        //设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * These public fields are read only after initView calls ARouter inject. Until then they hold
     * the defaults shown.
     */
    @JvmField
    var dramaId: String = ""
    @JvmField
    var moduleName = ""
    @JvmField
    var moduleOrder = 0
    @JvmField
    var searchKeywords = ""
    @JvmField
    var continueEntrance = ""
    /**
     * The value 1 selects the CSJ fragment and any other value the KS fragment. openDramaPlay
     * passes 1 and openKsDramaPlay passes 2.
     */
    @JvmField
    var dramaSourceType = 1

    /**
     * The order matters: inject must run before the extras are read, and sessionId must be set
     * before initDramaPlayFragment copies it into the fragment.
     */
    override fun initView() {
        ARouter.getInstance().inject(this)
        EventBus.getDefault().register(this)
        sessionId = UniqueIdGenerator.generateUniqueId()
        if (dramaSourceType == 1) {
            // The fragment comes from an ARouter route that carries the drama extras. The non-null
            // cast throws if that route gives back anything other than a CSJDramaPlayFragment.
            csjDramaPlayFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(DRAMA_ID, dramaId)
                .withString(MODULE_NAME, moduleName)
                .withInt(MODULE_ORDER, moduleOrder)
                .withString(SEARCH_KEYWORDS, searchKeywords)
                .withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as CSJDramaPlayFragment
            // The callback and session id are assigned before the transaction is committed.
            // Because commitAllowingStateLoss runs asynchronously, the fragment already has both
            // when its lifecycle starts.
            initDramaPlayFragment()
            // The fragment's lifecycle is capped at RESUMED. Committing while allowing state loss
            // avoids the exception thrown after onSaveInstanceState, but the transaction can then
            // be lost if the activity is restored.
            supportFragmentManager.beginTransaction().replace(
                R.id.fl_play_container,
                csjDramaPlayFragment!!
            ).setMaxLifecycle(
                csjDramaPlayFragment!!,
                Lifecycle.State.RESUMED
            ).commitAllowingStateLoss()
        } else {
            // The KS path needs a tube data source. Without one, a toast is shown and the activity
            // backs out, returning before the presenter requests and before the app-status
            // listener is registered.
            val tubeDataSource = DramaDataCenter.getInstance().tubeDataSource
            if (tubeDataSource == null) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                onBackPressed()
                return
            }

            ksDramaPlayFragment =
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(CONTINUE_ENTRANCE, continueEntrance).navigation() as KSDramaPlayFragment
            initDramaPlayFragment()
            supportFragmentManager.beginTransaction().replace(
                R.id.fl_play_container,
                ksDramaPlayFragment!!
            ).setMaxLifecycle(
                ksDramaPlayFragment!!,
                Lifecycle.State.RESUMED
            ).commitAllowingStateLoss()
        }
        // These three presenter calls run only once the fragment has been set up.
        presenter.refreshPrimaryUrl()
        presenter.refreshSecondaryUrl()
        presenter.loadRedpack()
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
    }

    /**
     * Only re-attaches the callback and the existing session id. Extras are not injected again and
     * the fragment is not replaced.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initDramaPlayFragment()
    }

    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId
        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }

    /**
     * Forwards the reward and the new ticket balance to whichever fragment is present; the safe
     * calls skip the one that is null.
     */
    fun dramaRewardArrived(episode: DramaProgress.Episode, newestMovieTicketBalance: MovieTicketBalanceBean?) {
        csjDramaPlayFragment?.dramaRewardArrived(episode, newestMovieTicketBalance)
        ksDramaPlayFragment?.dramaRewardArrived(episode, newestMovieTicketBalance)
    }

    /**
     * There are three outcomes. If a KS fragment exists, it handles the failure. Otherwise, if the
     * tertiary setting matches, the lock icon is shown. Otherwise the CSJ fragment records the
     * last locked index.
     */
    fun dramaRewardArrivedFail(dramaEpisode: DramaProgress.Episode) {
        if (null != this.ksDramaPlayFragment) {
            ksDramaPlayFragment!!.dramaRewardArrivedFail(dramaEpisode)
        }
        else if (SettingsStore.getInstance().matchesTertiary()) {
            ivDramaPlayLockEpisode.visibility = View.VISIBLE
            // The click listener is replaced on every failure, so a tap re-checks the episode that
            // failed most recently.
            ivDramaPlayLockEpisode.setOnClickListener { v: View? ->
                checkUseMovieTicket(dramaEpisode)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            ksDramaPlayFragment?.dramaRewardArrivedFail(dramaEpisode)
        } else {
            csjDramaPlayFragment?.setLastLockDramaIndex()
        }
    }

    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    override fun newBasePresenter(): PlayPresenter {
        return PlayPresenter(this)
    }

    /**
     * The dialog only appears after 300 ms. canUserMovieTicket and canNotUserMovieTicket both
     * start with hideLoading, so a reply that arrives earlier means the dialog never shows.
     */
    fun checkUseMovieTicket(episode: DramaProgress.Episode) {
        showLoading("")
        presenter.checkMovieTicket(episode, null)
    }

    /**
     * The ticket was applied. The reward is forwarded to the fragment and the banner slides in
     * over 300 ms, after any earlier slide on it is cancelled so the new one starts from where the
     * banner is now.
     */
    override fun canUserMovieTicket(episode: DramaProgress.Episode, newestMovieTicketBalance: MovieTicketBalanceBean?) {
        hideLoading()
        dramaRewardArrived(episode, newestMovieTicketBalance)
        animations.add(flUseMovieTicket)
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate()
            .translationY(0f)
            .setDuration(300)
            .setListener(TicketHideAnimatorListener(this)).start()
    }

    /**
     * No ticket is available. This wires the unlock dialog's open, member and close actions, logs
     * a tag, pauses red-packet scanning and then fetches the new-user flag, with
     * UnlockDialogCallback receiving the result.
     */
    override fun canNotUserMovieTicket(episode: DramaProgress.Episode) {
        EventBus.getDefault().post(PlayPosition(0))
        hideLoading()
        //若果无影票或影票不够，看视频或开通会员
        unlockDramaDialog.openRunnable = Runnable {
            DramaTracker.trackTagPair(
                dramaItem,
                moduleName,
                moduleOrder,
                searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Copies the mutable property into a local val so the null check smart-casts and a
            // later change to the field cannot affect the request.
            val dramaItem = dramaItem
            if (dramaItem != null) {
                showLoadingWithAni()
                presenter.requestMovieTicket(dramaItem.dramaId, dramaItem.totalEpisodes, episode, MovieTicketLoadingCallback(this, episode))
            }
        }
        unlockDramaDialog.gotoMemberRunnable = InnerBuyListener(this, episode)
        // Closing the dialog resumes scanning, which matches the pause at the end of
        // canNotUserMovieTicket, and then handles the episode as a failed unlock.
        unlockDramaDialog.closeRunnable = Runnable {
            EventBus.getDefault().post(PlayPosition(1))
            resumeScanRedPacked()
            DramaTracker.trackTagPair(
                dramaItem,
                moduleName,
                moduleOrder,
                searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            dramaRewardArrivedFail(episode)
        }
        DramaTracker.trackTag(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        pauseScanRedPacked()
        DramaDataCenter.getInstance().fetchNewUserFlag(UnlockDialogCallback(this, episode))
    }

    /**
     * Pausing and resuming both go through fetchUserMode; the callback object passed in decides
     * the action.
     */
    fun pauseScanRedPacked() {
        DramaDataCenter.getInstance().fetchUserMode(PauseScanCallback)
    }

    fun resumeScanRedPacked() {
        DramaDataCenter.getInstance().fetchUserMode(ResumeScanCallback)
    }

    /**
     * A balance with no tickets ends here right after the loading is hidden: no dialog opens and
     * no tracking runs.
     */
    override fun addMovieTicketSuccess(
        newestMovieTicketBalance: MovieTicketBalanceBean,
        type: Int,
        dramaEpisode: DramaProgress.Episode
    ) {
        hideLoading()
        if (newestMovieTicketBalance.ticketNum == 0) {
            return
        }
        successMovieTicketDramaDialog.movieTicketBalanceBean = newestMovieTicketBalance
        val successMovieTicketDramaDialogRunnable = SuccessMovieTicketDialogRunnable(this, newestMovieTicketBalance, dramaEpisode)
        // Both dialog buttons resume scanning and then run the same runnable, passing on the two
        // int arrays that give the positions the icons fly from.
        successMovieTicketDramaDialog.closeRunnable = { midianAni, bianAni ->
            resumeScanRedPacked()
            successMovieTicketDramaDialogRunnable(midianAni, bianAni)
        }
        successMovieTicketDramaDialog.goRunnable = { midianAni, bianAni ->
            resumeScanRedPacked()
            successMovieTicketDramaDialogRunnable(midianAni, bianAni)
        }
        EventBus.getDefault().post(PlayPosition(0))
        // The tracking tag depends on whether the tertiary setting matches.
        DramaTracker.trackTag(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords,
            if (SettingsStore.getInstance().matchesTertiary()) StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        successMovieTicketDramaDialog.show()
    }

    /**
     * Puts the counters at their values from before the award, counts them up in showTopHintAni
     * and flies the icons from the dialog to them. A counter with nothing added gets a null
     * target, so no icon flies to it.
     */
    fun showSuccessMovieTicketAni(
        midianAni: IntArray?,
        bianAni: IntArray?,
        newestMovieTicketBalance: MovieTicketBalanceBean
    ) {
        // Index 0 and 1 of each bounds array are used as x and y, and index 2 and 3 as width and
        // height.
        var winLlMovieTicketNum: IntArray? = ViewBoundsHelper.getWindowBounds(ivTicketNum)
        var winLlMovieTicketBalanceNum: IntArray? = ViewBoundsHelper.getWindowBounds(ivBalanceNum)
        // Shows the ticket count from before the award: with ticketNum 5 and addTicketNum 2 the
        // counter starts at "3".
        tvTicketNum.text = (newestMovieTicketBalance.ticketNum -
                newestMovieTicketBalance.addTicketNum).toString() + ""
        tvBalanceNum.text = newestMovieTicketBalance.balance.toString() + ""
        tvBalanceAdd.text = newestMovieTicketBalance.addBalance.toString()
        if (newestMovieTicketBalance.addTicketNum > 0) {
            showTopHintAni(
                llTicketNum, ivTicketNum, tvTicketNum,
                (newestMovieTicketBalance.ticketNum -
                        newestMovieTicketBalance.addTicketNum).toString(),
                (newestMovieTicketBalance.addTicketNum).toString(),
                null, StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        } else {
            winLlMovieTicketNum = null
        }
        if (newestMovieTicketBalance.addBalanceValue > 0.0) {
            // The balance animation starts from balance minus addBalance, worked out with
            // DecimalMath and then formatted.
            showTopHintAni(
                llBalanceNum,
                ivBalanceNum,
                tvBalanceNum,
                DecimalMath.formatNumber(DecimalMath.subtractDecimal(newestMovieTicketBalance.balance.toString(), newestMovieTicketBalance.addBalance).toDouble()),
                newestMovieTicketBalance.addBalance,
                llBalanceAddTip,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        } else {
            winLlMovieTicketBalanceNum = null
        }
        // Removes icons left from an earlier run so they do not pile up in the overlay.
        flAni.removeAllViews()

        // Flies a ticket icon and a red pocket icon from the dialog to the top counters
        fun startIvMoveTickectBalanceAni(delay: Long) {
            if (midianAni != null && winLlMovieTicketNum != null) {
                val ivMoveTickectBalance = ImageView(this)
                val layoutParams = FrameLayout.LayoutParams(
                    midianAni[2],
                    midianAni[3]
                )
                ivMoveTickectBalance.scaleType = ImageView.ScaleType.FIT_XY
                ivMoveTickectBalance.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                flAni.addView(ivMoveTickectBalance, layoutParams)

                val startX = midianAni[0].toFloat()
                // Centres the icon on the target. For a target at x 300 with width 40 and an icon
                // 100 wide, endX = 300 − (100 − 40) / 2 = 270, which puts the icon's centre at
                // 320, the target's centre.
                val endX = winLlMovieTicketNum!![0].toFloat() - (midianAni[2] - winLlMovieTicketNum!![2]) / 2f
                val startY = midianAni[1].toFloat()
                val endY = winLlMovieTicketNum!![1].toFloat() - (midianAni[3] - winLlMovieTicketNum!![3]) / 2f
                ivMoveTickectBalance.translationX = startX
                ivMoveTickectBalance.translationY = startY
                val aniSet = AnimatorSet()
                val animatorX = ValueAnimator.ofFloat(startX, endX)
                // Only X overshoots; Y moves linearly and the scale falls from 1 to 0 over the
                // same 800 ms, so the icon shrinks into the counter as it arrives.
                animatorX.interpolator = OvershootInterpolator()
                animatorX.duration = 800L
                animatorX.addUpdateListener { animator: ValueAnimator ->
                    ivMoveTickectBalance.translationX = animator.animatedValue as Float
                }

                val animatorY = ValueAnimator.ofFloat(startY, endY)
                animatorY.interpolator = LinearInterpolator()
                animatorY.duration = 800L
                animatorY.addUpdateListener { animator: ValueAnimator ->
                    ivMoveTickectBalance.translationY = animator.animatedValue as Float
                }

                val smallAni = ValueAnimator.ofFloat(1f, 0f)
                smallAni.interpolator = LinearInterpolator()
                smallAni.duration = 800L
                smallAni.addUpdateListener { animator: ValueAnimator ->
                    ivMoveTickectBalance.scaleX = animator.animatedValue as Float
                    ivMoveTickectBalance.scaleY = animator.animatedValue as Float
                }
                aniSet.playTogether(animatorX, animatorY, smallAni)
                aniSet.startDelay = delay
                aniSet.start()
            }

            if (bianAni != null && winLlMovieTicketBalanceNum != null) {
                val ivMoveTickectBalanceBian = ImageView(this)
                val layoutParamsBian = FrameLayout.LayoutParams(
                    bianAni[2],
                    bianAni[3]
                )
                ivMoveTickectBalanceBian.scaleType = ImageView.ScaleType.FIT_XY
                ivMoveTickectBalanceBian.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                flAni.addView(ivMoveTickectBalanceBian, layoutParamsBian)

                val startXBian = bianAni[0].toFloat()
                val endXBian = winLlMovieTicketBalanceNum!![0].toFloat() -
                        (bianAni[2] - winLlMovieTicketBalanceNum!![2]) / 2f
                val startYBian = bianAni[1].toFloat()
                val endYBian = winLlMovieTicketBalanceNum!![1].toFloat() -
                        (bianAni[3] - winLlMovieTicketBalanceNum!![3]) / 2f
                ivMoveTickectBalanceBian.translationX = startXBian
                ivMoveTickectBalanceBian.translationY = startYBian
                val aniSetBian = AnimatorSet()
                val animatorXBian = ValueAnimator.ofFloat(startXBian, endXBian)
                animatorXBian.interpolator = OvershootInterpolator()
                // The red-pocket icon takes 500 ms, so it reaches its counter before the ticket
                // icon, which takes 800 ms.
                animatorXBian.duration = 500L
                animatorXBian.addUpdateListener { animator: ValueAnimator ->
                    ivMoveTickectBalanceBian.translationX = animator.animatedValue as Float
                }

                val animatorYBian = ValueAnimator.ofFloat(startYBian, endYBian)
                animatorYBian.interpolator = LinearInterpolator()
                animatorYBian.duration = 500L
                animatorYBian.addUpdateListener { animator: ValueAnimator ->
                    ivMoveTickectBalanceBian.translationY = animator.animatedValue as Float
                }

                val smallAniBian = ValueAnimator.ofFloat(1f, 0f)
                smallAniBian.interpolator = LinearInterpolator()
                smallAniBian.duration = 500L
                smallAniBian.addUpdateListener { animator: ValueAnimator ->
                    ivMoveTickectBalanceBian.scaleX = animator.animatedValue as Float
                    ivMoveTickectBalanceBian.scaleY = animator.animatedValue as Float
                }
                aniSetBian.playTogether(animatorXBian, animatorYBian, smallAniBian)
                aniSetBian.startDelay = delay
                aniSetBian.start()
            }
        }

        // Launches start at 0, 100 and 200 ms.
        startIvMoveTickectBalanceAni(0L)
        startIvMoveTickectBalanceAni(100L)
        startIvMoveTickectBalanceAni(200L)
    }

    /**
     * Runs a counter's hint animation. All four animators play together, so their delays count
     * from the start: a 150 ms fade-in, an icon pulse at 500 ms, a 200 ms count-up, and a fade-out
     * at 1800 ms that ends at 1950 ms.
     */
    private fun showTopHintAni(
        showView: View,
        aniView: View,
        tvAniView: TextView,
        totalNum: String,
        addNum: String,
        showViewHit: View?, unitStr: String
    ) {
        // Cancels any set still running on this view, so two overlapping calls do not fight over
        // its alpha and text.
        var animSet = animationsHashMap[showView]
        if (animSet != null) {
            animSet.cancel()
        }
        animSet = AnimatorSet()
        showView.visibility = View.VISIBLE
        val animator00 = ValueAnimator.ofFloat(0f, 1f)
        animator00.interpolator = LinearInterpolator()
        animator00.duration = 150
        animator00.addUpdateListener { animator: ValueAnimator ->
            showView.alpha = animator.animatedValue as Float
        }
        // With repeatCount 1, the 1 → 1.2 → 1 pulse plays twice, taking 200 ms in total.
        val animator0 = ValueAnimator.ofFloat(1f, 1.2f, 1f)
        animator0.interpolator = LinearInterpolator()
        animator0.repeatCount = 1
        animator0.startDelay = 500
        animator0.duration = 100
        animator0.addUpdateListener { animator: ValueAnimator ->
            aniView.scaleX = animator.animatedValue as Float
            aniView.scaleY = animator.animatedValue as Float
        }
        val animator1 = ValueAnimator.ofFloat(0f, 1f)
        animator1.interpolator = LinearInterpolator()
        animator1.duration = 200
        animator1.addListener(AnimatedTextListener(
                totalNum, addNum, tvAniView, unitStr))
        // Each frame shows totalNum plus addNum times the animated fraction. At fraction 0.5 with
        // addNum "2", totalNum is increased by 1.
        animator1.addUpdateListener { animator: ValueAnimator ->
            var newText = DecimalMath.addFormatted(
                    totalNum, DecimalMath.multiplyDecimal(addNum, animator.animatedValue.toString()).toString())
            // Keeps the text the same length as totalNum by appending zeros when it is shorter and
            // cutting it when it is longer, so the counter's width does not jump.
            val i = totalNum.length - newText.length
            if (i > 0) {
                for (it in 0 until i) {
                    newText += "0"
                }
            } else {
                newText = newText.substring(0, totalNum.length)
            }
            tvAniView.text = newText + unitStr
        }
        val animator2 = ValueAnimator.ofFloat(1f, 0f)
        animator2.interpolator = LinearInterpolator()
        animator2.startDelay = 1800
        animator2.duration = 150
        animator2.addUpdateListener { animator: ValueAnimator ->
            showView.alpha = animator.animatedValue as Float
        }
        animSet.playTogether(animator00, animator0, animator1, animator2)
        animationsHashMap[showView] = animSet
        animSet.start()

        // The tip starts invisible, dp64 below its place. After 400 ms it fades in over 100 ms,
        // rises over 1000 ms and fades out over 100 ms, one after another.
        if (null != showViewHit) {
            showViewHit.alpha = 0f
            showViewHit.visibility = View.VISIBLE
            showViewHit.translationY = dp64
            var animatorSet = animationsHashMap[showViewHit]
            if (animatorSet != null) {
                animatorSet.cancel()
            }
            animatorSet = AnimatorSet()
            val hintAnimator0 = ValueAnimator.ofFloat(0f, 1f)
            hintAnimator0.interpolator = LinearInterpolator()
            hintAnimator0.duration = 100
            hintAnimator0.addUpdateListener { animator: ValueAnimator ->
                showViewHit.alpha = animator.animatedValue as Float
            }
            val hintAnimator1 = ValueAnimator.ofFloat(dp64, 0f)
            hintAnimator1.interpolator = LinearInterpolator()
            hintAnimator1.duration = 1000
            hintAnimator1.addUpdateListener { animator: ValueAnimator ->
                showViewHit.translationY = animator.animatedValue as Float
            }
            val hintAnimator2 = ValueAnimator.ofFloat(1f, 0f)
            hintAnimator2.interpolator = LinearInterpolator()
            hintAnimator2.duration = 100
            hintAnimator2.addUpdateListener { animator: ValueAnimator ->
                showViewHit.alpha = animator.animatedValue as Float
            }
            animatorSet.playSequentially(hintAnimator0, hintAnimator1, hintAnimator2)
            animatorSet.startDelay = 400
            animationsHashMap[showViewHit] = animatorSet
            animatorSet.start()
        }
    }

    /**
     * Repeats itself every 300 ms, appending a dot and showing the dialog, until the text contains
     * the decoded marker and is reset. The loop ends only when this handler's messages are removed
     * by showLoading, hideLoading or onDestroy.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300.toLong())
    }

    /**
     * Sets the starting hint and starts the title loop; the first visible tick comes after 300 ms.
     * Any exception is swallowed.
     */
    fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (_: Exception) {
        }
    }

    /**
     * The dialog shows after 300 ms, and hideLoading runs 1000 ms after the call. A second call
     * restarts the hide timer.
     */
    fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({ hideLoading() }, 1000L)
    }

    /**
     * Removes any pending show or title-loop tick first, so the latest hint wins.
     */
    fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300.toLong())
        } catch (_: Exception) {
        }
    }

    /**
     * A failed ticket request goes down the same path as a failed unlock.
     */
    override fun addMovieTicketError(msg: String, type: Int, dramaEpisode: DramaProgress.Episode) {
        dramaRewardArrivedFail(dramaEpisode)
    }

    /**
     * Marks the drama's award as received when the drama is known, then refreshes member status
     * before AddMovieTicketByOverSuccessCallback handles the new balance.
     */
    override fun addMovieTicketByOverSuccess(
        newestMovieTicketBalance: MovieTicketBalanceBean,
        type: Int
    ) {
        if (null != this.dramaItem) {
            dramaItem!!.receiveAwardNo = 1
        }
        EventBus.getDefault().post(PlayPosition(0))
        DramaDataCenter.getInstance().refreshMemberActive(AddMovieTicketByOverSuccessCallback(this, newestMovieTicketBalance))
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Every listener is assigned before bindRedEnvelope(bean), so the view has all of them when it
     * binds. The whole block runs through UiExecutor.
     */
    override fun applyProgressRedpackBean(bean: ProgressRedpackBean) {
        UiExecutor.execute {
            doubleItRedEnvelopeViewLargePayoutsModel.onRewardDone = ApplyRedpackRetryCallback(this)
            doubleItRedEnvelopeViewLargePayoutsModel.watchVideoStarter = ApplyRedpackLoadCallback(this, bean)
            doubleItRedEnvelopeViewLargePayoutsModel.onGiveUp = ApplyRedpackReportCallback(this)
            doubleItRedEnvelopeViewLargePayoutsModel.onShow = ProgressRedpackListener4(this)
            doubleItRedEnvelopeViewLargePayoutsModel.onClose = ProgressRedpackListener5(this)
            doubleItRedEnvelopeViewLargePayoutsModel.onWatchVideo = ProgressRedpackListener6(this)
            doubleItRedEnvelopeViewLargePayoutsModel.onVideoPrepared = ProgressRedpackAction7(this)
            doubleItRedEnvelopeViewLargePayoutsModel.onVideoCancel = ProgressRedpackAction8(this)
            doubleItRedEnvelopeViewLargePayoutsModel.onVideoSuccess = ProgressRedpackAction9(this)
            doubleItRedEnvelopeViewLargePayoutsModel.onBalanceAdded = ApplyRedpackShareCallback(this)
            doubleItRedEnvelopeViewLargePayoutsModel.bindRedEnvelope(bean)
        }
    }

    /**
     * As with the progress red pack, the callbacks are set first and bind(bean) is called last.
     */
    override fun applyRadarRedpackBean(bean: RadarRedpackBean) {
        UiExecutor.execute {
            doubleItRedEnvelopeViewLargeRebateModel.balanceListener = RadarRedpackListener1(this)
            doubleItRedEnvelopeViewLargeRebateModel.onFinished = RefreshRedpackAction(this)
            // This click listener only writes a debug log together with the value it receives.
            doubleItRedEnvelopeViewLargeRebateModel.fanliClickListener = {
                LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
            }
            doubleItRedEnvelopeViewLargeRebateModel.watchVideoLauncher = RedEnvelopeRequestAction(this, bean)
            doubleItRedEnvelopeViewLargeRebateModel.messageListener = TrackShareCallback(this)
            doubleItRedEnvelopeViewLargeRebateModel.onPrimaryAction = TrackTagClickCallback(this)
            doubleItRedEnvelopeViewLargeRebateModel.onSecondaryAction = TrackCommentCallback(this)
            doubleItRedEnvelopeViewLargeRebateModel.onTertiaryAction = TrackCommentRetryCallback(this)
            doubleItRedEnvelopeViewLargeRebateModel.onWatchStart = TrackTagAction(this)
            doubleItRedEnvelopeViewLargeRebateModel.onClose = RadarRedpackAction10(this)
            doubleItRedEnvelopeViewLargeRebateModel.onWatchEnd = RadarRedpackAction11(this)
            doubleItRedEnvelopeViewLargeRebateModel.onRedPocketShare = RadarRedpackHandler12(this)
            doubleItRedEnvelopeViewLargeRebateModel.onRedPocketOpen = RadarRedpackHandler13(this)
            doubleItRedEnvelopeViewLargeRebateModel.onRedPocketResult = RadarRedpackHandler14(this)
            doubleItRedEnvelopeViewLargeRebateModel.onBalanceRequest = RadarRedpackHandler15(this)
            doubleItRedEnvelopeViewLargeRebateModel.onSignRequest = RadarRedpackHandler16(this)
            doubleItRedEnvelopeViewLargeRebateModel.onCashRequest = ReportResultCallback(this)
            doubleItRedEnvelopeViewLargeRebateModel.validCacheListener = ValidCacheCallback(this)
            doubleItRedEnvelopeViewLargeRebateModel.bind(bean)
        }
    }


    /**
     * Cancels a pending show and stops the title loop before dismissing. Exceptions from the
     * dialog are swallowed.
     */
    fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * Delivered on the main thread. Only type -1 is handled, and it shows the event's message in a
     * loading dialog that hides itself after one second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(event: DramaPlayEvent) {
        when (event.type) {
            -1 -> {
                showLoadingAutoHide(event.msg)
            }
        }
    }

    /**
     * While the screen is in the foreground, the payouts view's cirque is stopped and the rebate
     * view's is resumed; onPause reverses both.
     */
    override fun onResume() {
        super.onResume()
        doubleItRedEnvelopeViewLargePayoutsModel.stopCirque()

        doubleItRedEnvelopeViewLargeRebateModel.resumeCirque()
    }

    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.startCirque()

        doubleItRedEnvelopeViewLargeRebateModel.pauseCirque()
    }

    /**
     * Listeners and tracking are handled first, then animations and overlay views are released,
     * the loading handler is cleared and the EventBus subscription is removed, all before
     * super.onDestroy.
     */
    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        DramaTracker.trackFavorite(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Cancels the ViewPropertyAnimator of every view recorded in animations, such as the
        // ticket banner, before the set is cleared.
        for (animatedView in animations) {
            animatedView.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.reset()
        doubleItRedEnvelopeViewLargeRebateModel.destroy()
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }


    /**
     * Callback contract covering playback start, pause, resume and finish, locked or
     * unlock-requested episodes, changes in the selected drama, and the closing of the reward
     * panel.
     */
    interface PlayCallBack {
        fun onPlayStarted()

        fun onEpisodeLocked(episode: DramaProgress.Episode)

        fun onDramaChanged(dp: DramaProgress)

        fun onPlayResumed()

        fun onEpisodeUnlockRequested(episode: DramaProgress.Episode)

        fun onDramaSelected(dp: DramaProgress)

        fun onPlayFinished()

        fun onPlayPaused()

        fun onRewardPanelClosed()
    }

    /**
     * The extra keys and the log tag are decoded once, when the class is initialised.
     */
    companion object Companion {
        @JvmField
        val DRAMA_ID: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val SEARCH_KEYWORDS: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val CONTINUE_ENTRANCE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val DRAMA_SOURCE_TYPE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Logs the arguments, then opens the player route with the drama extras and source type 1,
         * which takes initView down the CSJ path.
         */
        fun openDramaPlay(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            context: Context
        ) {
            LogUtils.debug(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            )
            ARouter.getInstance().build(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        fun openKsDramaPlay(context: Context, ksDramaItem: KsDramaItem) {
            // Saves a DramaProgress with sourceType 2 wrapping the KS item as the current item
            // before navigating. Source type 2 takes initView down the KS path, which still needs
            // a tube data source.
            DramaDataCenter.getInstance().currentItem = DramaProgress().apply { sourceType = 2; ksDrama = ksDramaItem }
            ARouter.getInstance().build(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }
    }
}
