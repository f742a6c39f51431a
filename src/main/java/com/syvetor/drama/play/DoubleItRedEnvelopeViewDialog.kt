/*
 * Shows a non-cancelable "double it" red-envelope dialog with the last reward amount and the
 * current balance, while an image spins endlessly. Each of its three buttons dismisses the dialog
 * and then hands control to a caller-supplied callback. The caller must set progressRedpackBean
 * before showing, because onStart reads it to fill the texts. The animator is built once in init,
 * started in every onStart and cancelled in onStop.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DoubleItRedEnvelopeViewDialog(context: Context) : AnimationDialog(context, R.style.drama_common_animation_dialog2) {
    /**
     * Lazy lookups resolve on first access, after the layout is inflated, and stay null if the id
     * is absent from the layout.
     */
    private val ivRedPack: View? by lazy { findViewById<View>(R.id.iv_red_pack_ani) }
    private val ivRedPocket: View? by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvRedEnvelopeBottom: TextView? by lazy { findViewById<TextView>(R.id.tv_red_envelope_bottom) }
    private val tvGiveUup: TextView? by lazy { findViewById<TextView>(R.id.give_up) }
    
    /**
     * Read only in onStart, so changes made after the dialog is shown appear only on the next
     * start.
     */
    var progressRedpackBean: ProgressRedpackBean? = null
    private var animator: ValueAnimator? = null
    var watchVideoRunnable: (() -> Unit)? = null
    var closeRunnable: (() -> Unit)? = null
    /**
     * Receives the window bounds of ivRedPocket, or null when that view is missing.
     */
    var giveUpRunnable: ((IntArray?) -> Unit)? = null
    override fun getLayoutResource(): Int
        = R.layout.gz_drama_doubleit_red_envelope_dialog
    
    override fun init() {
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Rotation is derived from animatedFraction, so after 2.5 s of the 10 s cycle the fraction
        // is 0.25 and the view turns 90 degrees.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = -1 // 设置无限循环
            duration = 10000 // 设置动画时长为 10 秒
            addUpdateListener { animation ->
                ivRedPack?.rotation = animation.animatedFraction * 360f
            }
        }
        
        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener { v ->
            dismiss()
            // The callback runs after dismiss, so it acts with this dialog already closing.
            watchVideoRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
            dismiss()
            closeRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        tvGiveUup?.setOnClickListener { v ->
            val rect = ivRedPocket?.let { ViewBoundsHelper.getWindowBounds(it) }
            dismiss()
            giveUpRunnable?.invoke(rect)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
    
    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let {
            it.rewardInfo.amounts?.let {
                if (it.isNotEmpty()) {
                    // The last amount is shown, so amounts [0.3, 0.5] display the 0.5 entry; an
                    // empty list leaves both texts unchanged.
                    val withdrawMinMoney = it[it.size - 1]
                    val rewardMoneyResult = DecimalMath.formatNumber(withdrawMinMoney)
                    tvBalanceNum?.text = "+" + rewardMoneyResult
                    tvGiveUup?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rewardMoneyResult
                }
            }
            // The balance line is set even when amounts is null or empty.
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalMath.formatNumber(it.balance)
        }
        animator?.start()
    }
    
    override fun onStop() {
        super.onStop()
        // Cancel stops the endless repeat, leaving the image at its current angle until the next
        // start.
        animator?.cancel()
    }
}
