/*
 * Turns an image into a countdown ring made of two linear animators. A timing animator runs 0 to
 * 360 once every `second` seconds and invokes the callback at each repeat. A separate rotation
 * animator spins the image six times per period. pause, resume and destory act on both animators
 * together.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.syvetor.drama.R

/**
 * 红包剩余秒数环绕动画
 */
class RadarRedPacketsCirqueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Holds the latest rotation angle, in the range 0 to 360.
     */
    private var sweepAngle = 0.0f
    private var onlyRotation: ValueAnimator? = null

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    /**
     * The callback b runs at each repeat, not at the end, so it fires once per completed round of
     * `second` seconds.
     */
    fun start(second: Int, maxCircle: Int, b: () -> Unit) {
        animator = ValueAnimator()
        animator?.apply {
            setFloatValues(0f, 360f)
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // isDestory is checked in both callbacks so that nothing runs once destory has
                    // been called.
                    if (isDestory) {
                        return
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)

                    if (isDestory) {
                        return
                    }

                    b.invoke()
                }
            })

            repeatCount = ValueAnimator.INFINITE

            visibility = VISIBLE
            // The seconds are turned into milliseconds; for example, second = 3 gives 3000 ms per
            // round.
            setDuration(second * 1000L).start()
        }

        startScanMode(second)
    }

    private fun startScanMode(second: Int) {
        onlyRotation?.cancel()
        rotation = 0f
        visibility = VISIBLE
        onlyRotation = ValueAnimator().apply {
            setFloatValues(0f, 360f)
            addUpdateListener {
                // The angle comes from the fraction, so with a linear interpolator it grows evenly
                // from 0 to 360.
                sweepAngle = 360 * it.animatedFraction
                rotation = sweepAngle
            }
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            // Integer division: second = 5 gives 5000 / 6 = 833 ms per turn.
            duration = (second * 1000) / 6L
            start()
        }
    }

    /**
     * The repeat count changes only when it is finite, but start() restarts the round from zero in
     * either case.
     */
    fun addCircle() {
        animator?.apply {
            if (repeatCount != ValueAnimator.INFINITE) {
                repeatCount += 1
            }
            start()
        }
    }

    fun subCircle() {
        animator?.apply {
            if (repeatCount != ValueAnimator.INFINITE) {
                val count = repeatCount - 1
                // The value is clamped so that the count never drops below zero.
                repeatCount = if (count < 0) 0 else count
            }
        }
    }

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }

    private var animator: ValueAnimator? = null

    private var isDestory: Boolean = false

    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()

        // The flag is set after cancelling, and no method here resets it.
        isDestory = true
    }
}
