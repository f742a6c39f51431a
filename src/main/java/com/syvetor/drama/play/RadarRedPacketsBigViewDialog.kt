/*
 * Shows a modal reward dialog that displays a balance text and lets the user either close it or
 * press go, handing the red pocket image's window bounds to a caller-supplied callback in both
 * cases. Before showing it, callers set addBalance, the callbacks and the pivot array through
 * xy(). On every onStart the root container pops in and the go button pops in while a repeating
 * pulse starts. Both animator sets are held in fields so that a restart or onStop can cancel them.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.util.ViewBoundsHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import kotlin.math.abs

class RadarRedPacketsBigViewDialog(context: Context) : AnimationDialog(context,R.style.drama_common_animation_dialog){

    /**
     * Copied into tvBalanceNum on every onStart; when it is null, the layout's own text stays.
     */
    var addBalance : String? = null

    private var clRootAni: AnimatorSet? = null

    private var ivGoAni: AnimatorSet? = null

    private val clRoot by lazy {
        findViewById<View>(R.id.cl_root)
    }
    private val ivGo by lazy {
        findViewById<View>(R.id.iv_go)
    }
    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvTotalBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }

    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }

    /**
     * Filled from ViewBoundsHelper just before either button dismisses the dialog; it stays null
     * if the red pocket view is missing, and the callbacks then receive null.
     */
    private var ivRedPocketPosition: IntArray ? = null


    /**
     * Runs after the dialog has already been dismissed, so the callback may safely show other UI.
     */
    var goRunnable: ((IntArray?) -> Unit)?  = null

    var closeRunnable: ((IntArray?) -> Unit)?  = null

    override fun getLayoutResource()=R.layout.gz_drama_radar_red_packets_big_success_dialog


    /**
     * Both base-class animations are disabled because the entrance and exit are driven by the
     * animators in this class instead.
     */
    override fun getInAnimation(): AnimationSet? =null

    override fun getOutAnimation(): AnimationSet? = null

    override fun init() {
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
        }

        // With back and outside touches blocked, the dialog can only be left through the close or
        // go buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            ivRedPocket?.let {
                // The bounds are captured before the shrink starts, so they reflect the view at
                // full size.
                ivRedPocketPosition = ViewBoundsHelper.getWindowBounds(it)
            }
            clRoot?.animate()?.run {
                duration = 300
                scaleX(0f)
                scaleY(0f)
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        dismissNoAnimation()

                        // The listener is removed because a view's animate() returns the same
                        // animator each time; a later animation on clRoot would otherwise dismiss
                        // the dialog again.
                        clRoot?.animate()?.setListener(null)

                        closeRunnable?.invoke(ivRedPocketPosition)
                    }
                })

                start()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener { view ->
            ivRedPocket?.let {
                ivRedPocketPosition = ViewBoundsHelper.getWindowBounds(it)
            }
            // Go skips the shrink and dismisses immediately.
            dismissNoAnimation()

            goRunnable?.invoke(ivRedPocketPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onStart() {
        super.onStart()

        addBalance?.let {
            tvBalanceNum?.text = it
        }


        //---------一区域出场动画-----------------
        clRoot?.apply {

            // The scale starts at zero so the root is invisible until the pop-in begins.
            scaleX = 0f
            scaleY = 0f

            xy?.let {
                // With xy = [100, 200, 300, 400] the pivot becomes (100 + 150, 200 + 200) = (250,
                // 400); abs guards against negative sizes.
                pivotX = it[0] + abs(it[2].toFloat())/2
                pivotY = it[1] + abs(it[3].toFloat())/2
            }

            // The earlier set is cancelled so that a second onStart does not run two scale
            // animators on the same view.
            clRootAni?.cancel()

            clRootAni = AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(0f,1.2f,1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 300
                        addUpdateListener {
                            val value = it.animatedValue as Float

                            clRoot?.scaleX = value
                            clRoot?.scaleY = value
                        }
                    }
                )

                start()
            }
        }
        //---------二区域出场及循环动画-----------------
        ivGoAni?.cancel()
        ivGoAni = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f,1.2f,1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    addUpdateListener {
                        val value = it.animatedValue as Float

                        ivGo?.scaleX = value
                        ivGo?.scaleY = value
                    }
                },

                ValueAnimator.ofFloat(1f,1.2f,1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 880
                    repeatCount = -1
                    addUpdateListener {
                        val value = it.animatedValue as Float

                        ivGo?.scaleX = value
                        ivGo?.scaleY = value
                    }
                }
            )

            start()
        }
    }

    override fun onStop() {
        super.onStop()

        clRootAni?.cancel()

        // This cancel is required, since otherwise the infinite pulse would keep running after the
        // dialog is hidden.
        ivGoAni?.cancel()
    }

    /**
     * Set only through xy(); if it is not set before onStart, the pivot keeps the view's default.
     */
    private var xy: IntArray? = null
    fun xy(it: IntArray) {
        xy = it
    }
}
