/*
 * Runs a radar-style red-packet widget that shows an opened/total counter over a cirque view,
 * counts the openings that view reports, and plays reward animations when a balance is added. bind
 * must receive a bean whose code is 0 and whose info is non-null before the counter, the cirque
 * and the PlayCacheController callbacks start working. The first such bind registers those
 * controller callbacks, and it does so only once per instance. Clicks, the watch-video launcher
 * and the controller callbacks then lead into pauseWithEvent/resumeWithEvent, showRewardAnimation
 * and decrementOpened. Short-lived animation views are drawn into aniContainer, and destroy
 * cancels the animators, flags the view so later play callbacks are ignored, and clears several
 * listeners.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.fanli.FanliInfo
import com.syvetor.drama.model.RadarRedpackBean
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.DelayedTaskUtils

/**
 * The view inflates its own layout in init and stays INVISIBLE until bind accepts a valid bean or
 * showRedPocketDialog is called.
 */
class RadarRedPacketsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Guards the one-time registration of PlayCacheController callbacks in bind, so rebinding with
     * a new bean does not register them again.
     */
    private var initialized = false
    /**
     * The number of packets opened so far. bind clamps it to the range 0..totalCount, and the
     * cirque callback only increments it while it is below totalCount. It is also passed to the
     * watch-video launcher and to the big-video flow as the current count.
     */
    var openedCount = 0
    /**
     * Taken from info.total on each valid bind, and used as the upper bound for openedCount.
     */
    private var totalCount = 0
    private var model: RadarRedpackBean? = null
    /**
     * The current fade-in/fade-out set for the balance line. It is kept so that a new reward or
     * destroy can cancel it before it finishes.
     */
    private var fadeAnimator: AnimatorSet? = null
    /**
     * The current set for the "+amount" tip that fades in, drops and fades out. It is cancelled
     * and replaced on each reward and cancelled by destroy.
     */
    private var dropAnimator: AnimatorSet? = null
    /**
     * The starting downward offset of the "+amount" tip, which the drop animation brings back to
     * 0.
     */
    private val dropDistance: Float = DimensionUtils.getDimension(R.dimen.gz_dp_64)
    /**
     * Views whose ViewPropertyAnimator runs may still be active. destroy cancels each of them and
     * then clears the set, and the set ignores views that are added twice.
     */
    private val pendingViews: LinkedHashSet<View> = LinkedHashSet()
    private var destroyed = false
    /**
     * Each lazy lookup runs findViewById on first access, after init has inflated the layout. The
     * !! throws if the layout has no view with that id.
     */
    private val cirqueView: RadarRedPacketsCirqueView by lazy { findViewById(R.id.double_it_red_envelope_cirque_view)!! }
    private val circleText: TextView by lazy { findViewById(R.id.tv_circle)!! }
    private val balanceNumText: TextView by lazy { findViewById(R.id.tv_balance_num)!! }
    private val balanceAddText: TextView by lazy { findViewById(R.id.tv_balance_add)!! }
    private val balanceNumLayout: View by lazy { findViewById(R.id.ll_balance_num)!! }
    private val balanceAddTipLayout: View by lazy { findViewById(R.id.ll_balance_add_tip)!! }
    val aniContainer: ViewGroup by lazy { findViewById(R.id.fl_ani)!! }
    private val balanceIcon: View by lazy { findViewById(R.id.iv_balance_num)!! }
    private val radarImage: ImageView by lazy { findViewById(R.id.iv_radar_red_envelope_cirque_view)!! }
    val redPocketImage: ImageView by lazy { findViewById(R.id.iv_red_pocket)!! }
    private val fullTipIcon: View by lazy { findViewById(R.id.iv_full_tip)!! }
    private val fullTipText: View by lazy { findViewById(R.id.tv_full_tip)!! }
    private val radarCenterAni: View by lazy { findViewById(R.id.iv_radar_red_pocket_center_ani)!! }
    /**
     * Each of these two lazily created handlers is only cleared in destroy, which creates it on
     * first use there.
     */
    private val noFullTipHandler: Handler by lazy { Handler() }
    private val llBalanceNumHandler: Handler by lazy { Handler() }
    /**
     * Holds the large pocket that playBigRedPocketAnimation is flying. Its animators write to this
     * field and not to a local variable, so a later call can remove the previous pocket from
     * aniContainer.
     */
    var redPocketView: ImageView? = null
    /**
     * The full-size Lottie view that takes over from the pocket when the fly ends. It is replaced
     * on each playBigRedPocketAnimation call.
     */
    var lottieView: LottieAnimationView? = null
    /**
     * The square glow behind the opened pocket. It scales in and then spins without end under
     * rotateAnimator.
     */
    var lightView: ImageView? = null
    /**
     * The set that flies the big pocket. It is cancelled at the start of every
     * playBigRedPocketAnimation and in destroy.
     */
    var flyAnimator: AnimatorSet? = null
    /**
     * The set for the glow's scale-in and endless spin. Because the spin repeats forever, the set
     * never ends on its own and must be cancelled by a new playBigRedPocketAnimation or by
     * destroy.
     */
    var rotateAnimator: AnimatorSet? = null

    /**
     * Called with openedCount and a callback that receives an award string. A null award resumes
     * the cirque, and a non-null award opens fanliSuccessDialog.
     */
    var watchVideoLauncher: ((Int, (String?) -> Unit) -> Unit)? = null
    var onFinished: (() -> Unit)? = null
    /**
     * Receives a callback that takes the click result. A null result, or an award without an id,
     * resumes the cirque. Otherwise the award amount is divided by 1000 and formatted.
     */
    var fanliClickListener: (((FanliInfo?) -> Unit) -> Unit)? = null
    /**
     * Invoked with a RadarBalanceRequestHandler each time the cirque reports a new opening.
     */
    var balanceListener: (((String?) -> Unit) -> Unit)? = null
    var onPrimaryAction: ((String) -> Unit)? = null
    var onSecondaryAction: ((String) -> Unit)? = null
    var onTertiaryAction: ((String) -> Unit)? = null
    var onWatchStart: (() -> Unit)? = null
    var onWatchEnd: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onRedPocketShare: ((String, String, Boolean) -> Unit)? = null
    var onRedPocketOpen: ((String, String, Boolean) -> Unit)? = null
    var onRedPocketResult: ((String, String, Boolean) -> Unit)? = null
    var onBalanceRequest: ((String, Boolean) -> Unit)? = null
    var onSignRequest: ((String, Boolean) -> Unit)? = null
    var onCashRequest: ((String, Boolean) -> Unit)? = null
    /**
     * Passed to PlayCacheController.validCallback during the first valid bind only. A value set
     * later is not forwarded.
     */
    var validCacheListener: ((ValidCache) -> Unit)? = null
    var messageListener: ((String?) -> Unit)? = null

    /**
     * The dialogs are created lazily on first access, so a view that never opens them never builds
     * them.
     */
    val doubleItDialog: DoubleItRedEnvelopeView2Dialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }

    val radarBigDialog: RadarRedPacketsBigViewDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    val fanliSuccessDialog: FanliSuccessRedEnvelopeViewDialog by lazy {
        FanliSuccessRedEnvelopeViewDialog(context)
    }

    init {
        // The layout must be inflated before the click listeners are set, because the lazy
        // properties resolve their views by id at this point.
        View.inflate(context, R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = View.INVISIBLE
        fullTipIcon.setOnClickListener(this::onRadarClick)
        // The full-tip icon and the radar image share one click path through handleClickFanli.
        radarImage.setOnClickListener(this::onRedPocketClick)
    }

    /**
     * This initializer runs after the init block, which is fine because only
     * playBigRedPocketAnimation reads the value, when it sizes the glow.
     */
    private val bigSize: Int = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_638)

    private fun onRadarClick(v: View) {
        handleClickFanli()
        // The click is reported to the Sensors Data SDK after the click has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onRedPocketClick(v: View) {
        handleClickFanli()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Pending caches take priority: when PlayCacheController has one, the view is restored to full
     * opacity, the caches are checked, and the fanli listener is skipped. Otherwise the listener
     * only runs once at least one packet has opened.
     */
    private fun handleClickFanli() {
        if (PlayCacheController.getInstance().hasPendingCache()) {
            alpha = 1.0f
            PlayCacheController.getInstance().checkCaches(true)
            return
        }
        if (openedCount > 0) {
            alpha = 1.0f
            fanliClickListener?.invoke { result ->
                if (result == null || result.award.id == null) {
                    resumeWithEvent()
                } else {
                    // The raw award amount is divided by 1000 before it is formatted. For example,
                    // an amount of 2500 becomes 2.5, which is then handed to FanliSuccessHandler
                    // along with this view.
                    val value = DecimalMath.divide2(result.award.amount, 1000.0)
                    DramaDataCenter.getInstance().fetchFormattedAmountUnit(
                        value.toString(),
                        FanliSuccessHandler(this)
                    )
                }
            }
        }
    }

    fun pauseCirque() {
        cirqueView.pause()
    }

    fun resumeCirque() {
        cirqueView.resume()
    }

    /**
     * Pausing the cirque always posts PlayPosition(0), and resumeWithEvent posts PlayPosition(1).
     * EventBus subscribers can therefore follow the same pause/resume state.
     */
    fun pauseWithEvent() {
        cirqueView.pause()
        EventBus.getDefault().post(PlayPosition(0))
    }

    fun resumeWithEvent() {
        cirqueView.resume()
        EventBus.getDefault().post(PlayPosition(1))
    }

    /**
     * Shows the view and runs the intro animation. When the flight and glow reach the point of
     * showing the dialog, radarBigDialog is wired with the given bounds, with the two rate
     * callbacks for its go and close actions, and is then shown. The second lambda then switches
     * redPocketImage to the big pocket image.
     */
    fun showRedPocketDialog() {
        visibility = View.VISIBLE
        playBigRedPocketAnimation(true,
            { bounds, selectRate, cancelRate ->
                this.radarBigDialog.addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                this.radarBigDialog.goRunnable = TestEndNoAniCallback(cancelRate)
                this.radarBigDialog.closeRunnable = TestEndAniCallback(selectRate)
                this.radarBigDialog.xy(bounds)
                this.radarBigDialog.show()
            }, {
                redPocketImage.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
            })
    }

    /**
     * Plays three overlapping effects. The balance line fades in over 0–150 ms and out over
     * 1150–1300 ms. The "+amount" tip fades in, drops and fades out over 400–1600 ms. Three small
     * pockets fly to the balance icon while the icon pulses and the number counts up.
     */
    fun showRewardAnimation(
        newBalance: String,
        addBalance: String,
        startBounds: IntArray?,
        endRate: Float,
    ) {
        balanceNumText.setText(newBalance)
        balanceAddText.setText(StringBuilder().append('+').append(addBalance).toString())
        // The balance layout is added to pendingViews so destroy can cancel any view animator on
        // it.
        pendingViews.add(balanceNumLayout)
        // The previous fade is cancelled before alpha is reset to 0, so an earlier set cannot
        // overwrite the new values mid-run.
        fadeAnimator?.cancel()
        balanceNumLayout.alpha = 0f
        balanceNumLayout.visibility = View.VISIBLE
        fadeAnimator = AnimatorSet().apply {
            val showAnimatorWrapper = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 150
                addUpdateListener { animation ->
                    balanceNumLayout.alpha = animation.animatedValue as Float
                }
            }
            val hideAnimatorWrapper = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                startDelay = 1150
                duration = 150
                addUpdateListener { animation ->
                    balanceNumLayout.alpha = animation.animatedValue as Float
                }
            }
            // Both animators start together. The 1150 ms start delay makes the hide run after the
            // show, which leaves the line fully visible for about 1 s.
            playTogether(showAnimatorWrapper, hideAnimatorWrapper)
            start()
        }
        dropAnimator?.cancel()
        balanceAddTipLayout.alpha = 0f
        balanceAddTipLayout.visibility = View.VISIBLE
        balanceAddTipLayout.translationY = dropDistance
        dropAnimator = AnimatorSet().apply {
            val showAnimatorWrapper = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { animation ->
                    balanceAddTipLayout.alpha = animation.animatedValue as Float
                }
            }
            val dropAnimatorWrapper = ValueAnimator.ofFloat(dropDistance, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                addUpdateListener { animation ->
                    balanceAddTipLayout.translationY = animation.animatedValue as Float
                }
            }
            val hideAnimatorWrapper = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { animation ->
                    balanceAddTipLayout.alpha = animation.animatedValue as Float
                }
            }
            // The sequence runs 100 ms fade-in, 1000 ms drop and 100 ms fade-out after the 400 ms
            // set delay, so the tip is gone at about 1600 ms.
            playSequentially(showAnimatorWrapper, dropAnimatorWrapper, hideAnimatorWrapper)
            startDelay = 400
            start()
        }
        // The window bounds of the balance icon are the target of the flying pockets. A null
        // result from the helper skips the flight and the counter.
        val endBounds = ViewBoundsHelper.getWindowBounds(balanceIcon)
        aniContainer.setBackgroundColor(
            Color.parseColor(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        // Pockets left over from an earlier reward are removed before the new ones are added.
        aniContainer.removeAllViews()
        if(startBounds == null || endBounds == null){
            return
        }

        // Three pockets start 100 ms apart from the same place, so they arrive one after another
        // over 500–700 ms.
        flyRedPocket(startBounds, endBounds, endRate, 0)
        flyRedPocket(startBounds, endBounds, endRate, 100)
        flyRedPocket(startBounds, endBounds, endRate, 200)
        AnimatorSet().apply {
            // The sequence 1→1.2→1 with one repeat pulses the icon twice, for 200 ms in total,
            // starting 500 ms in.
            val scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                repeatCount = 1
                duration = 100
                addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float
                    balanceIcon.scaleX = scale
                    balanceIcon.scaleY = scale
                }
            }
            val counterAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(
                    AnimatedTextListener(
                        newBalance,
                        addBalance,
                        balanceNumText, ""
                    )
                )
                // Each frame adds the animated fraction times addBalance to newBalance and shows
                // the result at the width of newBalance.
                addUpdateListener { animation ->
                    var hittingCoins = DecimalMath.addFormatted(
                        newBalance,
                        DecimalMath.multiplyDecimal(addBalance, animation.animatedValue.toString()).toString()
                    )
                    // keep the running number as wide as the final balance
                    val places = newBalance.length - hittingCoins.length
                    // A shorter result is padded with trailing zeros, and a longer one is cut to
                    // the length of newBalance. For example, with newBalance "12.50", a result of
                    // "12.5" becomes "12.50" and a result of "12.505" becomes "12.50".
                    if (places > 0) {
                        var index = 0
                        while (index < places) {
                            hittingCoins = StringBuilder().append(hittingCoins).append("0").toString()
                            index++
                        }
                    } else {
                        hittingCoins = hittingCoins.substring(0, newBalance.length)
                    }
                    balanceNumText.setText(hittingCoins)
                }
            }
            playTogether(scaleAnimator, counterAnimator)
            startDelay = 500
            start()
        }
    }

    /**
     * Index 0 and 1 of the bound arrays are used as the x and y position, and index 2 and 3 as the
     * width and height. The pocket takes the start size and is moved into place with translation
     * inside aniContainer.
     */
    private fun flyRedPocket(startBounds: IntArray, endBounds: IntArray, endRate: Float, startDelay: Long) {
        val newRedPocket = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.hh_drama_detail_red_pocket)
        }
        aniContainer.addView(newRedPocket, LayoutParams(startBounds.get(2), startBounds.get(3)))
        val startY = startBounds.get(1).toFloat()
        // The end position is offset by half the size difference, so the start-sized pocket is
        // centered on the target. For example, a 100 px pocket flying to a 40 px icon whose top is
        // at 500 ends at y = 470, which puts its center at 520, the icon's center.
        val endY = endBounds.get(1) - (startBounds.get(3) - endBounds.get(3)) / 2f
        val startX = startBounds.get(0).toFloat()
        val endX = endBounds.get(0) - (startBounds.get(2) - endBounds.get(2)) / 2f

        AnimatorSet().apply {
            newRedPocket.translationY = startY
            newRedPocket.translationX = startX
            val yAnimator = ValueAnimator.ofFloat(startY, endY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { animation ->
                    newRedPocket.translationY = animation.animatedValue as Float
                }
            }
            val xAnimator = ValueAnimator.ofFloat(startX, endX).apply {
                // Only the x movement overshoots. endRate is the OvershootInterpolator tension,
                // and onDoubleItSuccess passes 1.0.
                interpolator = OvershootInterpolator(endRate)
                duration = 500
                addUpdateListener { animation ->
                    newRedPocket.translationX = animation.animatedValue as Float
                }
            }
            // The pocket shrinks to nothing over the same 500 ms, so it disappears as it reaches
            // the icon.
            val scaleAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float
                    newRedPocket.scaleX = scale
                    newRedPocket.scaleY = scale
                }
            }

            playTogether(yAnimator, xAnimator, scaleAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            this.startDelay = startDelay
            start()
        }
    }

    /**
     * If every packet is already open, onFinished is called and nothing else changes. Otherwise
     * the count drops by one if it is above 0, and the cirque resumes. For example, 3/5 becomes
     * 2/5, while 5/5 only fires onFinished.
     */
    private fun decrementOpened() {
        if (openedCount == totalCount) {
            onFinished?.invoke()
        } else {
            if (openedCount > 0) {
                openedCount -= 1
                circleText.setText(StringBuilder().append(openedCount).append('/').append(totalCount).toString())
            }
            cirqueView.resume()
        }
    }

    /**
     * The steps run in this order. The cirque resumes, the balance fetch is started, and the count
     * and caches are updated immediately. The reward animation runs later, in the fetch callback,
     * using the fetched balance plus addBalance.
     */
    fun onDoubleItSuccess(startBounds: IntArray?, addBalance: String) {
        resumeWithEvent()
        DramaDataCenter.getInstance().fetchBalanceInfoDetail { userData ->
            val newBalance = DecimalMath.formatParsed(DecimalMath.addDecimal(userData.showBalance, addBalance).toString())
            showRewardAnimation(newBalance, addBalance, startBounds, 1.0f)
        }
        decrementOpened()
        PlayCacheController.getInstance().checkCaches()
    }

    /**
     * Nothing happens until a bean has been bound. The top activity, the bean's videoParam and
     * openedCount go to PlayCacheController, and StartBigVideoCallback receives the continuation
     * and payload for the result.
     */
    fun startWatchBigVideo(valid: ValidCache, payload: Boolean, continuation: () -> Unit) {
        val currentModel = this.model
        if (currentModel != null) {
            PlayCacheController.getInstance().showWithCallback(
                ActivityUtils.getTopActivity(),
                valid,
                currentModel.videoParam,
                this.openedCount,
                StartBigVideoCallback(continuation, this, valid, payload)
            )
        }
    }

    /**
     * If no launcher is set, the call does nothing. When an award arrives, the dialog's callbacks
     * are set first, then onWatchStart runs and the cirque is paused, and only then is the dialog
     * shown.
     */
    fun startWatchVideo() {
        val launcher = watchVideoLauncher
        if (launcher != null) {
            launcher.invoke(openedCount) { award ->
                if (award == null) {
                    resumeWithEvent()
                } else {
                    fanliSuccessDialog.awardNumber = award
                    fanliSuccessDialog.closeRunnable = WatchVideoCloseCallback(this, award)
                    fanliSuccessDialog.goRunnable = WatchVideoGoCallback(this, award)
                    onWatchStart?.invoke()
                    pauseWithEvent()
                    fanliSuccessDialog.show()
                }
            }
        }
    }

    /**
     * Only a bean with code 0 and non-null info changes the view. Any other value is still stored
     * in model, so it is the model that startWatchBigVideo and showBalanceNum see afterwards.
     */
    fun bind(value: RadarRedpackBean?) {
        this.model = value
        val cur = this.model
        if (cur != null && cur.code == 0) {
            val info = cur.info
            if (info != null) {
                visibility = View.VISIBLE
                totalCount = info.total
                openedCount = info.opened
                // Clamps the server count into 0..total. For example, total 5 with opened 7 shows
                // "5/5", and opened -1 shows "0/5".
                if (openedCount < 0) openedCount = 0
                if (openedCount > totalCount) openedCount = totalCount
                circleText.setText(StringBuilder().append(openedCount).append("/").append(totalCount).toString())
                circleText.setVisibility(VISIBLE)
                // When the bean arrives with every packet opened, the full tip is shown at once
                // and the counter text is hidden.
                if (openedCount >= totalCount) {
                    fullTipIcon.alpha = 1f
                    fullTipText.alpha = 1f
                    fullTipIcon.visibility = View.VISIBLE
                    fullTipText.visibility = View.VISIBLE
                    circleText.visibility = View.INVISIBLE
                } else {
                    fullTipIcon.alpha = 0f
                    fullTipText.alpha = 0f
                    fullTipIcon.visibility = View.INVISIBLE
                    fullTipText.visibility = View.INVISIBLE
                    // When packets remain, the view is fully opaque and dims to 0.6 alpha 15 s
                    // later through dimView.
                    this.alpha = 1.0f
                    DelayedTaskUtils.runDelayed({
                        this.dimView()
                    }, 15000L)
                }
                // The cirque is given the bean id and totalCount - openedCount - 1. Its callback
                // is the only place in the view that increments openedCount, and it stops at
                // totalCount.
                cirqueView.start(info.id, totalCount - openedCount - 1) {
                    if (openedCount < totalCount) {
                        openedCount += 1
                        showBalanceNum(info)
                        circleText.visibility = View.VISIBLE
                        // When the last packet opens, the view becomes opaque again with a new 15
                        // s dim, and the counter gives way to the full tip, which fades in over
                        // 300 ms. The icon joins pendingViews so destroy can cancel the fade.
                        if (openedCount == totalCount) {
                            this.alpha = 1.0f
                            DelayedTaskUtils.runDelayed({ this.dimView() }, 15000L)
                            circleText.visibility = View.INVISIBLE
                            fullTipIcon.alpha = 0f
                            fullTipText.alpha = 0f
                            fullTipIcon.visibility = View.VISIBLE
                            fullTipText.visibility = View.VISIBLE
                            pendingViews.add(fullTipIcon)
                            fullTipIcon.animate().setDuration(300L).alpha(1f).start()
                            fullTipText.animate().setDuration(300L).alpha(1f).start()
                        }
                    }
                }
                if (!initialized) {
                    // The controller's cache list decides the image: an empty list shows the small
                    // pocket and a non-empty list shows the big one.
                    PlayCacheController.getInstance().cacheListCallback = { caches ->
                        if (caches.isEmpty()) {
                            redPocketImage.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        } else {
                            redPocketImage.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                        }
                    }
                    PlayCacheController.getInstance().validCallback = validCacheListener
                    // The play callback is ignored once destroy has run. Otherwise it pauses the
                    // cirque, posts PlayPosition(0), and formats the cache amount after a division
                    // before StartAddBalanceCallback continues the flow.
                    PlayCacheController.getInstance().playCallback = { show: Boolean, valid: ValidCache, handler: () -> Unit ->
                        if (!destroyed) {
                            LogUtils.debug(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                            cirqueView.pause()
                            EventBus.getDefault().post(PlayPosition(0))
                            DramaDataCenter.getInstance().fetchFormattedAmountUnit(
                                DecimalMath.divideString(
                                    valid.amount.toString(),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                ).toString(),
                                StartAddBalanceCallback(this, show, valid, handler)
                            )
                        }
                    }
                    // One second after the first valid bind, PlayCacheController.pause is called.
                    DelayedTaskUtils.runDelayed({ refreshCoinState() }, 1000L)
                    initialized = true
                }
            }
        }
    }

    private fun dimView() {
        this.alpha = 0.6f
    }

    private fun refreshCoinState() {
        PlayCacheController.getInstance().pause()
    }

    /**
     * Hands a balance request handler for the current bean to balanceListener, then updates the
     * counter text. Both steps are skipped when no bean is bound.
     */
    private fun showBalanceNum(info: RadarRedpackBean.Info) {
        val currentModel = this.model
        if (currentModel != null) {
            balanceListener?.invoke(
                RadarBalanceRequestHandler(
                    currentModel,
                    this
                )
            )
            circleText.setText(StringBuilder().append(openedCount).append('/').append(totalCount).toString())
        }
    }

    /**
     * After this call, the play callback registered in bind returns early, and running animators
     * and queued handler messages are stopped. The view's delegates listed below are cleared.
     */
    fun destroy() {
        destroyed = true
        for (view in pendingViews) {
            view.animate()?.cancel()
        }
        pendingViews.clear()
        fadeAnimator?.cancel()
        dropAnimator?.cancel()
        aniContainer.removeAllViews()
        // aniContainer is emptied and its background reset, so no overlay from a reward or the
        // big-pocket flow stays visible.
        aniContainer.setBackgroundColor(
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        cirqueView.destory()
        PlayCacheController.getInstance().getInfo()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        watchVideoLauncher = null
        onFinished = null
        fanliClickListener = null
        balanceListener = null
        onPrimaryAction = null
        onSecondaryAction = null
        onTertiaryAction = null
        onWatchStart = null
        onWatchEnd = null
        onClose = null
        flyAnimator?.cancel()
        rotateAnimator?.cancel()
    }

    /**
     * Flies a big pocket from redPocketImage to the center of radarCenterAni. When the flight
     * ends, the Lottie animation plays, and 800 ms later the glow scales in and starts spinning.
     * RadarFlyStartListener receives onShowDialog, afterShow and the positions. If either view's
     * bounds are null, nothing is animated, but the background has already been set and the
     * earlier animators cancelled.
     */
    fun playBigRedPocketAnimation(
        playIntro: Boolean,
        onShowDialog: (IntArray, () -> Unit, () -> Unit) -> Unit,
        afterShow: () -> Unit,
    ) {
        aniContainer.setBackgroundColor(
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        flyAnimator?.cancel()
        rotateAnimator?.cancel()
        redPocketImage.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        val startBounds = ViewBoundsHelper.getWindowBounds(redPocketImage)
        val endBounds = ViewBoundsHelper.getWindowBounds(radarCenterAni)
        if(startBounds == null || endBounds == null){
            return
        }

        // In this method, endX and startX hold the start x and y, and endY and startY hold the
        // centered target x and y of radarCenterAni. The fly animators run from endX to endY and
        // from startX to startY.
        val endX = startBounds[0].toFloat()
        val endY = endBounds[0] - (startBounds[2] - endBounds[2]) / 2f
        val startX = startBounds[1].toFloat()
        val startY = endBounds[1] - (startBounds[3] - endBounds[3]) / 2f
        // Views from an earlier run are removed before new ones are created. Any exception thrown
        // while removing is swallowed.
        redPocketView?.let {
            try {
                aniContainer.removeView(it)
            } catch (e: Exception) {
            }
        }
        lottieView?.let {
            try {
                aniContainer.removeView(it)
            } catch (e: Exception) {
            }
        }
        lightView?.let {
            try {
                aniContainer.removeView(it)
            } catch (e: Exception) {
            }
        }
        rotateAnimator?.cancel()

        var bigRedPocket = ImageView(context)
        bigRedPocket.scaleType = ImageView.ScaleType.FIT_XY;
        bigRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        aniContainer.addView(bigRedPocket, LayoutParams(
            startBounds.get(2),
            startBounds.get(3)
        ))
        bigRedPocket.translationX = endX
        bigRedPocket.translationY = startX
        var startDelay: Long = 0
        var hashMap = arrayListOf<Animator>()
        // With the intro, the pocket starts at scale 0 and plays two 700 ms pop-and-shake rounds,
        // at 0 ms and at 850 ms. The flight is then delayed to 1700 ms, just after the second
        // round ends at 1550 ms.
        if (playIntro) {
            bigRedPocket.scaleX = 0f
            bigRedPocket.scaleY = 0f
            // Both intro animators move through 0 → 1 → 1.2 → 1, so each round overshoots by 20%
            // before settling.
            hashMap.add(ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    redPocketView?.scaleX = value
                    redPocketView?.scaleY = value
                }
            })
            hashMap.add(
                ValueAnimator.ofFloat(0f,1f ,1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 700
                    this.startDelay = 850
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        redPocketView?.scaleX = value
                        redPocketView?.scaleY = value
                    }
                })
            hashMap.add(
                ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 700
                    addUpdateListener { animation ->
                        redPocketView?.rotation = animation.animatedValue as Float
                    }
                })
            hashMap.add(
                ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 700
                    this.startDelay = 850
                    addUpdateListener { animation ->
                        redPocketView?.rotation = animation.animatedValue as Float
                    }
                })
            startDelay = 1700
        }
        hashMap.add(
            ValueAnimator.ofFloat(endX, endY).apply {
                // AccelerateInterpolator makes the pocket start slowly and speed up toward the
                // radar center. Without the intro, the flight starts at once.
                interpolator = AccelerateInterpolator()
                duration = 500
                this.startDelay = startDelay
                addUpdateListener { animation ->
                    redPocketView?.translationX = animation.animatedValue as Float
                }
            })
        hashMap.add(
            ValueAnimator.ofFloat(startX, startY).apply {
                interpolator = AccelerateInterpolator()
                duration = 500
                this.startDelay = startDelay
                addUpdateListener { animation ->
                    redPocketView?.translationY = animation.animatedValue as Float
                }
                // The flight's end starts the next stage: the pocket is hidden, the Lottie view is
                // shown and played, and a new rotateAnimator replaces any previous one.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        aniContainer.setBackgroundColor(
                            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        )
                        redPocketView?.visibility = INVISIBLE
                        lottieView?.visibility = VISIBLE
                        lottieView?.setImageAssetsFolder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        lottieView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        lottieView?.playAnimation()
                        rotateAnimator?.cancel()
                        rotateAnimator = AnimatorSet()
                                .apply {
                                    playTogether(arrayListOf<Animator>().apply {
                                        add(
                                            ValueAnimator.ofFloat(0f, 1f).apply {
                                                interpolator = LinearInterpolator()
                                                duration = 300
                                                addUpdateListener { animation ->
                                                    lightView?.scaleX = animation.animatedValue as Float
                                                    lightView?.scaleY = animation.animatedValue as Float
                                                }
                                                // RadarFlyStartListener is attached to the 300 ms
                                                // glow scale-in and receives the dialog callbacks,
                                                // so the dialog step follows the glow appearing.
                                                addListener(
                                                    RadarFlyStartListener(
                                                        onShowDialog,
                                                        endBounds,
                                                        this@RadarRedPacketsView,
                                                        endY,
                                                        endX,
                                                        startY,
                                                        startX,
                                                        afterShow
                                                    )
                                                )
                                            })
                                        add(
                                            ValueAnimator.ofFloat(0f, 360f).apply {
                                                interpolator = LinearInterpolator()
                                                // A repeatCount of -1 repeats without end, so the
                                                // glow turns once every 10 s until rotateAnimator is
                                                // cancelled.
                                                repeatCount = -1
                                                duration = 10000
                                                addUpdateListener { animation ->
                                                    lightView?.rotation = animation.animatedValue as Float
                                                }
                                            })
                                    })
                                    this.startDelay = 800
                                    start()
                                }
                    }
                })
            })

        // The set starts before redPocketView, lightView and lottieView are reassigned just below.
        // The update and end listeners read those fields when they fire, by which point they hold
        // the views created in this call.
        AnimatorSet().apply {
            playTogether(hashMap)
            start()
            flyAnimator = this
        }
       redPocketView = bigRedPocket

        var light = ImageView(context)
        light.apply {
            scaleX = 0f;
            scaleY = 0f;
            scaleType = ImageView.ScaleType.FIT_XY;
            setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
            // The glow is a bigSize square centered in aniContainer, and it starts at scale 0
            // until rotateAnimator scales it in.
            aniContainer.addView(light, LayoutParams(bigSize, bigSize).apply {
                gravity = Gravity.CENTER
            })
            lightView = light
        }

        LottieAnimationView(context).apply {
            // -1 is MATCH_PARENT, so the Lottie view covers the whole container. It stays
            // invisible until the flight ends.
            aniContainer.addView(this, LayoutParams(-1, -1))
            visibility = INVISIBLE
            lottieView = this
        }
    }

    /**
     * Each function forwards to the instance member of the same name on the given view.
     */
    companion object {
        fun getRadarBigDialogOf(view: RadarRedPacketsView) = view.radarBigDialog
        fun getFanliSuccessDialogOf(view: RadarRedPacketsView) = view.fanliSuccessDialog
        fun getRedPocketImageOf(view: RadarRedPacketsView) = view.redPocketImage
        fun pauseWithEventOf(view: RadarRedPacketsView) = view.pauseWithEvent()
        fun resumeWithEventOf(view: RadarRedPacketsView) = view.resumeWithEvent()
        fun onDoubleItSuccessOf(view: RadarRedPacketsView, startBounds: IntArray?, addBalance: String) =
            view.onDoubleItSuccess(startBounds, addBalance)
        fun playBigRedPocketAnimationOf(
            view: RadarRedPacketsView, playIntro: Boolean,
            onShowDialog: (IntArray, () -> Unit, () -> Unit) -> Unit, afterShow: () -> Unit
        ) = view.playBigRedPocketAnimation(playIntro, onShowDialog, afterShow)
    }
}
