/*
 * Floating progress red-envelope widget for the drama player. bindRedEnvelope feeds a progress
 * bean into the cirque view, whose step callbacks advance currentIndex, credit balance through
 * DramaDataCenter and play a count-up animation with red pockets flying toward the balance icon. A
 * tap before the last step flashes a hint for three seconds; a tap at the end opens a dialog
 * offering close, give up (credit now) or watch a video (credit after the ad via the success
 * dialog). Both reward paths end in playAddAnimation, and reset() cancels every animator, pending
 * handler task and callback so the view can be reused for the next bean.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.DelayedTaskUtils

/**
 * Starts INVISIBLE and only becomes visible through bindRedEnvelope or showAndStartCirque; all
 * state below is mutated on the main thread from click and animation callbacks.
 */
class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Last bean passed to bindRedEnvelope, kept even when its status makes binding stop early, and
     * handed to every outward callback.
     */
    private var envelope: ProgressRedpackBean? = null
    private var totalCount = 0
    /**
     * Step reached so far; the view counts as full only when it equals totalCount, which decides
     * what a tap does.
     */
    private var currentIndex = 0

    var onShow: ((ProgressRedpackBean?) -> Unit)? = null
    var onClose: ((ProgressRedpackBean?) -> Unit)? = null
    var onGiveUp: ((ProgressRedpackBean?) -> Unit)? = null
    var onWatchVideo: ((ProgressRedpackBean?) -> Unit)? = null
    var onVideoPrepared: (() -> Unit)? = null
    var onVideoCancel: (() -> Unit)? = null
    var onVideoSuccess: (() -> Unit)? = null
    var onRewardDone: (() -> Unit)? = null
    var onBalanceAdded: ((String?) -> Unit)? = null
    /**
     * Host-supplied ad launcher; it receives a completion lambda that must be called with the
     * credited amount, or null to show nothing.
     */
    var watchVideoStarter: ((onAdComplete: (String?) -> Unit) -> Unit)? = null

    private var pocketAnimator: AnimatorSet? = null
    private var textAnimator: AnimatorSet? = null

    /**
     * Lazy lookups rely on the layout being inflated in init before first access; a missing id
     * fails at once through the non-null assertion.
     */
    private val cirqueView: DoubleItRedEnvelopeCirqueView by lazy { findViewById(R.id.double_it_red_envelope_cirque_view)!! }
    private val tvCircle: TextView by lazy { findViewById(R.id.tv_circle)!! }
    private val tvNoFullTip: TextView by lazy { findViewById(R.id.tv_no_full_tip)!! }
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num)!! }
    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add)!! }
    private val llBalanceNum: View by lazy { findViewById(R.id.ll_balance_num)!! }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip)!! }
    private val flAni: ViewGroup by lazy { findViewById(R.id.fl_ani)!! }
    private val ivBalanceNum: View by lazy { findViewById(R.id.iv_balance_num)!! }
    private val ivRedPocket: View by lazy { findViewById(R.id.iv_red_pocket)!! }

    private val tvNoFullTipArrow: View by lazy { findViewById(R.id.tv_no_full_tip_arrow)!! }

    private val ivFullTip: View by lazy { findViewById(R.id.iv_full_tip)!! }

    private val ivFullTipBg: View by lazy { findViewById(R.id.iv_full_tip_bg)!! }

    private val tvFullTip: View by lazy { findViewById(R.id.tv_full_tip)!! }

    // Views with running property animations, cancelled in reset()
    private val animatingViews = mutableSetOf<View>()

    /**
     * Vertical offset the added-amount tip starts from before sliding up to its resting place.
     */
    private val translationDistance = DimensionUtils.getDimension(R.dimen.gz_dp_64).toFloat()

    /**
     * Kept separate so reset() and repeated taps can drop pending tip fade-outs without touching
     * other main-thread work.
     */
    private val noFullTipHandler by lazy { Handler(Looper.getMainLooper()) }
    private val llBalanceNumHandler by lazy { Handler(Looper.getMainLooper()) }

    private val doubleItDialog by lazy { DoubleItRedEnvelopeViewDialog(context) }
    private val doubleItSuccessDialog by lazy { DoubleItSuccessRedEnvelopeViewDialog(context) }

    /**
     * Inflation must come first, since the click listeners below touch lazy views that resolve
     * against this layout.
     */
    init {
        inflate(context, R.layout.gz_drama_view_doubleit_red_envelope, this)
        visibility = View.INVISIBLE

        ivFullTip.setOnClickListener {
            onEnvelopeClicked()
            SensorsDataAutoTrackHelper.trackViewOnClick(it as View?)
        }

        cirqueView.setOnClickListener {
            onEnvelopeClicked()
            SensorsDataAutoTrackHelper.trackViewOnClick(it as View?)
        }
    }

    /**
     * Routes a tap by progress: at totalCount it wires and opens the double-it dialog, otherwise
     * it shows the not-full hint. The dialog callbacks are re-assigned on every tap, so they
     * always capture the current envelope.
     */
    private fun onEnvelopeClicked() {
        if (currentIndex == totalCount) {
            alpha = 1f
            // Reach 100%
            doubleItDialog.progressRedpackBean = envelope
            // Player position 0 is posted while the dialog is open; each exit path below posts 1.
            EventBus.getDefault().post(PlayPosition(0))
            doubleItDialog.closeRunnable = {
                EventBus.getDefault().post(PlayPosition(1))
                onClose?.invoke(envelope)
            }
            // Give up credits the reward at once: addBalance is called with -1 as the step, and
            // the dialog supplies start positions for the flying pockets.
            doubleItDialog.giveUpRunnable = { positions ->
                EventBus.getDefault().post(PlayPosition(1))
                onGiveUp?.invoke(envelope)
                envelope?.apply {
                    DramaDataCenter.getInstance().addBalance(id, -1, 0) { addBalance ->
                        onBalanceAdded?.invoke(addBalance)
                        if (addBalance != null) {
                            DramaDataCenter.getInstance().fetchBalanceInfoDetail {
                                // The fetched balance already includes the reward, so subtracting
                                // it gives the starting point of the count-up; e.g. showBalance
                                // 10.50 and addBalance 0.30 start the display at 10.20.
                                val newBalance = DecimalMath.subtractDecimal(it.showBalance, addBalance.toString()).toString()
                                playAddAnimation(newBalance = newBalance, addBalance = addBalance, positions = positions, scale = 1f)
                            }
                        }
                        // Runs once the addBalance callback arrives, even when the credit came
                        // back null and no animation plays.
                        onRewardDone?.invoke()
                    }
                }
            }
            doubleItDialog.watchVideoRunnable = {
                onWatchVideo?.invoke(envelope)
                startWatchVideo()
            }
            onShow?.invoke(envelope)
            doubleItDialog.show()
        } else {
            // Reach less than 100%
            alpha = 1f
            // Dropping the pending fade-out makes a repeated tap restart the full three-second
            // window instead of hiding early.
            noFullTipHandler.removeCallbacksAndMessages(null)
            animatingViews.add(tvNoFullTip)
            // Cancelling first stops a half-finished fade from overriding the reset to alpha 0.
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = View.VISIBLE
            tvNoFullTip.animate().setDuration(300L).alpha(1f).start()
            animatingViews.add(tvNoFullTipArrow)
            tvNoFullTipArrow.animate().cancel()
            tvNoFullTipArrow.alpha = 0f
            tvNoFullTipArrow.visibility = View.VISIBLE
            tvNoFullTipArrow.animate().setDuration(300L).alpha(1f).start()
            // After three seconds the hint fades and the whole widget dims back to 0.6.
            noFullTipHandler.postDelayed({ fadeOutTips() }, 3000L)
        }
    }

    fun startCirque() {
        cirqueView.pauseAnimation()
    }

    fun stopCirque() {
        cirqueView.resumeAnimation()
    }

    fun showAndStartCirque() {
        visibility = View.VISIBLE
        // Runs the cirque with fixed arguments and reveals the counter from the first callback;
        // the second callback does nothing.
        cirqueView.startRotation(3,
            1_000,
            {
                tvCircle.visibility = View.VISIBLE
            },
            {})
    }

    /**
     * Cancels everything that could still touch views after this widget is rebound: property
     * animations, both AnimatorSets, flying pockets, cirque animation and queued handler tasks,
     * then drops the host callbacks.
     */
    fun reset() {
        animatingViews.forEach { it.animate().cancel() }
        animatingViews.clear()
        textAnimator?.cancel()
        pocketAnimator?.cancel()
        flAni.removeAllViews()
        cirqueView.cancelAnimation()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        onShow = null
        onClose = null
        onGiveUp = null
        onWatchVideo = null
        onVideoPrepared = null
        onVideoCancel = null
        onVideoSuccess = null
        onRewardDone = null
        onBalanceAdded = null
    }

    /**
     * Plays three overlapping animations from one reward: the balance row fades in and out, the
     * "+amount" tip slides up, and pockets fly to the balance icon while its number counts from
     * newBalance upward by addBalance. Starting an earlier run's text or tip set again cancels it
     * first.
     */
    private fun playAddAnimation(
        newBalance: String,
        addBalance: String,
        positions: IntArray?,
        scale: Float,
    ) {

        tvBalanceNum.text = newBalance
        tvBalanceAdd.text = "+$addBalance"

        // Fade the balance row in, then out again
        animatingViews.add(llBalanceNum)
        // Cancelling here keeps two rapid rewards from fighting over llBalanceNum alpha.
        textAnimator?.cancel()
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = View.VISIBLE
        val textAnimatorSet = AnimatorSet().apply {
            val anim1 = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 150
                addUpdateListener { animation ->
                    llBalanceNum.alpha = animation.animatedValue as Float
                }
            }
            val anim2 = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                // Both run together, so with this delay the row is fully visible from 150 ms to
                // 1150 ms and gone at 1300 ms.
                startDelay = 1150
                duration = 150
                addUpdateListener { animation ->
                    llBalanceNum.alpha = animation.animatedValue as Float
                }
            }
            playTogether(anim1, anim2)
        }
        textAnimator = textAnimatorSet
        textAnimatorSet.start()

        // Slide the added-amount tip up while fading it in and out
        pocketAnimator?.cancel()
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = View.VISIBLE
        llBalanceAddTip.translationY = translationDistance
        // Sequential timeline after a 400 ms delay: 100 ms fade-in, 1000 ms slide from
        // translationDistance to 0, 100 ms fade-out, ending about 1600 ms after start.
        val pocketAnimatorSet = AnimatorSet().apply {
            val anim1 = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { animation ->
                    llBalanceAddTip.alpha = animation.animatedValue as Float
                }
            }
            val anim2 = ValueAnimator.ofFloat(translationDistance, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                addUpdateListener { animation ->
                    llBalanceAddTip.translationY = animation.animatedValue as Float
                }
            }
            val anim3 = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { animation ->
                    llBalanceAddTip.alpha = animation.animatedValue as Float
                }
            }
            playSequentially(anim1, anim2, anim3)
            startDelay = 400
        }
        pocketAnimator = pocketAnimatorSet
        pocketAnimatorSet.start()

        // Target: ivBalanceNum
        val targetPos = ViewBoundsHelper.getWindowBounds(ivBalanceNum)

        // Clears pockets left by an earlier reward so flAni holds only this run's three images.
        flAni.removeAllViews()
        // Without either set of bounds the pockets and the counting pulse are skipped; the text
        // and tip animations still run.
        if (positions != null && targetPos != null) {
            // Three red pockets fly to the target, 100ms apart
            animateRedPocketFly(positions, targetPos, scale, 0)
            animateRedPocketFly(positions, targetPos, scale, 100)
            animateRedPocketFly(positions, targetPos, scale, 200)
            // Starts 500 ms in, as the pockets arrive: breath1 pulses the icon 1 to 1.2 to 1 twice
            // (100 ms each), while breath2 counts the number over 200 ms.
            val breathAnimatorSet = AnimatorSet().apply {
                val breath1 = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    repeatCount = 1
                    duration = 100
                    addUpdateListener { animation ->
                        val anim = animation.animatedValue as Float
                        ivBalanceNum.scaleX = anim
                        ivBalanceNum.scaleY = anim
                    }
                }
                val breath2 = ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 200
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                        }
                    })
                    // Each frame adds addBalance times the fraction to newBalance, so the text
                    // moves from the old balance to old plus reward.
                    addUpdateListener { animation ->
                        val newBalance2 = DecimalMath.addFormatted(
                            newBalance,
                            DecimalMath.multiplyDecimal(addBalance, animation.animatedValue.toString()).toString()
                        )
                        // Pad or cut the counted value to the length of the starting balance
                        val fillCount = newBalance.length - newBalance2.length
                        // Keeps the text width steady: with a five-character start and a
                        // four-character count one zero is appended, and with six characters it is
                        // cut to five.
                        val displayBalance = if (fillCount > 0) {
                            var newBalance3 = newBalance2
                            for (i in 0 until fillCount) {
                                newBalance3 += "0"
                            }
                            newBalance3
                        } else {
                            newBalance2.substring(0, newBalance.length)
                        }
                        tvBalanceNum.text = displayBalance
                    }
                }
                playTogether(breath1, breath2)
                startDelay = 500
                start()
            }
        }
    }

    /**
     * Binds a bean only when status is 0 and progress is present; otherwise the view keeps its
     * previous visibility and counters. It hides the full-state tip, sets the counter text, then
     * hands the remaining steps to the cirque view.
     */
    fun bindRedEnvelope(bean: ProgressRedpackBean?) {
        envelope = bean
        bean?.let {
            if (it.status != 0) return
            val redEnvelope = it.progress ?: return
            visibility = View.VISIBLE
            totalCount = redEnvelope.total
            currentIndex = redEnvelope.current
            tvCircle.text = "$currentIndex/$totalCount"
            // The hint is rebuilt around the number of steps still left, totalCount -
            // currentIndex.
            tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (totalCount - currentIndex) +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvCircle.visibility = View.VISIBLE
            ivFullTip.alpha = 0f
            ivFullTipBg.alpha = 0f
            tvFullTip.alpha = 0f
            ivFullTip.visibility = View.INVISIBLE
            ivFullTipBg.visibility = View.INVISIBLE
            tvFullTip.visibility = View.INVISIBLE
            // The step count passed is one less than the remaining steps; e.g. total 5 and current
            // 2 pass 2. The first callback advances one step each time it runs, the second one
            // finishes the round.
            cirqueView.startRotation(redEnvelope.duration,
                totalCount - currentIndex - 1,
                {
                    currentIndex++
                    updateBalance(redEnvelope)
                    tvCircle.visibility = View.VISIBLE
                },
                {
                    // Snaps the counter to full if the step callbacks fell short, so a click after
                    // this always opens the dialog.
                    if (currentIndex != totalCount) {
                        currentIndex = totalCount
                        updateBalance(redEnvelope)
                    }
                    this.alpha = 1f
                    // The widget is shown at full opacity and dimmed to 0.6 after fifteen seconds.
                    DelayedTaskUtils.postDelayed({ this.alpha = 0.6f }, 15_000L)
                    tvCircle.visibility = View.INVISIBLE
                    tvNoFullTip.visibility = View.INVISIBLE
                    ivFullTip.alpha = 0f
                    ivFullTipBg.alpha = 0f
                    tvFullTip.alpha = 0f
                    ivFullTip.visibility = View.VISIBLE
                    ivFullTipBg.visibility = View.VISIBLE
                    tvFullTip.visibility = View.VISIBLE
                    animatingViews.add(ivFullTip)
                    ivFullTip.animate().setDuration(300L).alpha(1f).start()
                    tvFullTip.animate().setDuration(300L).alpha(1f).start()
                    ivFullTipBg.animate().setDuration(300L).alpha(1f).start()
                })
        }
    }

    /**
     * Runs after currentIndex has changed. Below totalCount it fetches the balance and plays the
     * step animation with a strong overshoot (scale 8) from the red pocket; every call, including
     * the final one, reports the credit for currentIndex through addBalance.
     */
    private fun updateBalance(redEnvelope: ProgressRedpackBean.RedEnvelopeProgress?) {
        redEnvelope?.apply {
            if (currentIndex < totalCount) {
                // Show the amount earned for this step, flying from the red pocket
                DramaDataCenter.getInstance().fetchBalanceInfoDetail {
                    alpha = 0.6f
                    // currentIndex was already incremented, so step 3 reads amounts[2], the amount
                    // for the step just finished.
                    DramaDataCenter.getInstance().fetchFormattedAmount("${amounts.get(currentIndex - 1)}") { addBalance ->
                        val newBalance = it.showBalance
                        playAddAnimation(newBalance = newBalance, addBalance = addBalance, positions = ViewBoundsHelper.getWindowBounds(ivRedPocket), scale = 8f)
                    }
                }
            }
            envelope?.apply {
                DramaDataCenter.getInstance().addBalance(id, currentIndex, 0) { addBalance ->
                    onBalanceAdded?.invoke(addBalance)
                }
            }
        }
        tvCircle.text = "$currentIndex/$totalCount"
        tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (totalCount - currentIndex) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Called from the hint timer; the tips become transparent while keeping VISIBLE, and the
     * widget dims.
     */
    private fun fadeOutTips() {
        tvNoFullTip.animate().setDuration(300L).alpha(0f).start()
        tvNoFullTipArrow.animate().setDuration(300L).alpha(0f).start()
        this.alpha = 0.6f
    }

    // --- Watch video ---
    private fun startWatchVideo() {
        // Nothing is shown when the ad reports null; a non-null amount opens the success dialog,
        // whose two buttons both finish the reward and differ only in the host callback fired.
        watchVideoStarter?.invoke { addBalance ->
            if (addBalance != null) {
                doubleItSuccessDialog.progressRedpackBean = envelope
                doubleItSuccessDialog.closeRunnable = { positions ->
                    onVideoSuccess?.invoke()
                    doubleItSuccessRedEnvelopeViewDone(positions, addBalance)
                }
                doubleItSuccessDialog.goRunnable = { positions ->
                    onVideoCancel?.invoke()
                    doubleItSuccessRedEnvelopeViewDone(positions, addBalance)
                }
                onVideoPrepared?.invoke()
                doubleItSuccessDialog.show()
            }
        }
    }

    /**
     * Shared finish for both success-dialog buttons: resumes the player, counts up from the
     * balance minus the reward, then reports completion without waiting for the fetch.
     */
    private fun doubleItSuccessRedEnvelopeViewDone(positions: IntArray?, addBalance: String) {
        EventBus.getDefault().post(PlayPosition(1))
        DramaDataCenter.getInstance().fetchBalanceInfoDetail {
            val newBalance = DecimalMath.subtractDecimal(it.showBalance, addBalance).toString()
            playAddAnimation(newBalance = newBalance, addBalance = addBalance, positions = positions, scale = 1f)
        }
        onRewardDone?.invoke()
    }

    /**
     * start and target hold x, y, width and height at indexes 0 to 3; the image is sized to the
     * start bounds and translated inside flAni, so both must share flAni's coordinate frame.
     */
    private fun animateRedPocketFly(
        start: IntArray, target: IntArray,
        scale: Float,
        startTime: Long,
    ) {
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.hh_drama_detail_red_pocket)
        }
        flAni.addView(imageView, FrameLayout.LayoutParams(start[2], start[3]))
        val startY = start[1].toFloat()
        // Offsets by half the size difference so the shrinking pocket ends centred on the target;
        // start height 100 and target height 40 end 30 px above the target's top.
        val endY = target[1] - (start[3] - target[3]) / 2f
        val startX = start[0].toFloat()
        val endX = target[0] - (start[2] - target[2]) / 2f
        val animator = AnimatorSet()
        imageView.apply {
            translationY = startY
            translationX = startX
        }
        val anim1 = ValueAnimator.ofFloat(startY, endY).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener { animation -> imageView.translationY = animation.animatedValue as Float }
        }
        val anim2 = ValueAnimator.ofFloat(startX, endX).apply {
            // Overshoot tension comes from scale, so step rewards (8) swing sideways far more than
            // dialog rewards (1).
            interpolator = OvershootInterpolator(scale)
            duration = 500
            addUpdateListener { animation -> imageView.translationX = animation.animatedValue as Float }
        }
        // Shrinks to zero over the same 500 ms, so the pocket vanishes as it lands; the image
        // stays in flAni until the next run or reset.
        val anim3 = ValueAnimator.ofFloat(1.0f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener { animation ->
                imageView.scaleX = animation.animatedValue as Float
                imageView.scaleY = animation.animatedValue as Float
            }
        }
        animator.playTogether(anim1, anim2, anim3)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }
        })
        animator.startDelay = startTime
        animator.start()
    }
}
