/*
 * Shows a reward dialog that back presses and outside taps cannot close, with a spinning red-pack
 * image, the coin amount and two exits: a watch-video button and a close button. init sets up the
 * endless rotation animator and the click handlers. onStart fills the texts and starts the spin
 * each time the dialog shows, and onStop cancels the spin.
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
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 双倍领取红包弹窗（看广告）
 */
class DoubleItRedEnvelopeView2Dialog(context: Context) :
    AnimationDialog(context, R.style.drama_common_animation_dialog2) {

    // 领取金币
    var addBalance: String? = null

    // Function to execute when close
    var closeRunnable: (() -> Unit)? = null

    // 点击观看视频回调
    var watchVideoRunnable: (() -> Unit)? = null

    private val ivRedPack: View? by lazy {
        findViewById(R.id.iv_red_pack_ani)
    }

    private val ivRedPocket: View? by lazy {
        findViewById(R.id.iv_red_pocket)
    }

    private val tvBalanceNum: TextView? by lazy {
        findViewById(R.id.tv_balance_num)
    }

    private val tvRedEnvelopeBottom: TextView? by lazy {
        findViewById(R.id.tv_red_envelope_bottom)
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope2_dialog
    }

    private var animator: ValueAnimator? = null


    override fun init() {
        window?.run {
            BarUtils.setNavBarColor(
                this,
                ContextCompat.getColor(context, R.color.color_000000)
            )
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 设置动画
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()// 设置动画的插值器为线性插值器
            // One full turn every 10 seconds, repeated until onStop cancels it.
            repeatCount = ValueAnimator.INFINITE
            // 设置动画的持续时间为10秒
            duration = 10000

            // 设置动画转速
            addUpdateListener { animation ->
                ivRedPack?.rotation = 360f * animation.animatedFraction

            }
        }

        // 关闭弹窗后触发视频回调逻辑
        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            // Each handler dismisses the dialog first, then runs its optional callback, then
            // reports the click.
            dismiss()
            watchVideoRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    override fun onStart() {
        super.onStart()
        // The texts change only when addBalance is set; for "100" the count reads "+100".
        addBalance?.let {
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvBalanceNum?.text = "+$it"
        }
        // Each start rewinds the animator, so the image snaps back to rotation 0 every time the
        // dialog shows.
        animator?.start()


    }

    override fun onStop() {
        super.onStop()
        // Stops the endless animator, which would otherwise keep rotating the image after the
        // dialog is hidden.
        animator?.cancel()
    }

}
