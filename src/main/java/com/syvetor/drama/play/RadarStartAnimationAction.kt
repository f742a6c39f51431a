/*
 * Switches the radar view from its rotation to the red packet fly-out. It cancels the rotation,
 * hides the lottie and light views, and shows the red packet view. It then runs an AnimatorSet
 * that moves the packet from the end translations to the start translations over 500 ms. The set
 * is stored in flyAnimator so that a later call can cancel it. When the set ends,
 * RadarFlyEndListener hides the packet and calls showRadarRedPacket.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.syvetor.vipgift.StringDecoder

/**
 * 红包开始动画展示
 */
class RadarStartAnimationAction(
    private val radarView: RadarRedPacketsView,
    private val endTranslationX: Float,
    private val startTranslationX: Float,
    private val endTranslationY: Float,
    private val startTranslationY: Float,
    private val showRadarRedPacket: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // 停止旋转动画并还原容器背景
        if (radarView.rotateAnimator?.isRunning == true) {
            radarView.aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
        radarView.rotateAnimator?.cancel()

        // 隐藏旧光环/贴图，展示新的红包
        radarView.lottieView?.visibility = View.INVISIBLE
        radarView.lightView?.visibility = View.INVISIBLE
        radarView.redPocketView?.visibility = View.VISIBLE

        // 启动飞出动画
        radarView.flyAnimator?.cancel()
        // Cancelling any earlier set first keeps two sets from writing the packet's translation at
        // the same time.
        radarView.flyAnimator = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(endTranslationX, startTranslationX).apply {
                    duration = 500
                    interpolator = AccelerateInterpolator()
                    addUpdateListener {
                        radarView.redPocketView?.translationX = it.getAnimatedValue() as Float
                    }
                },
                ValueAnimator.ofFloat(endTranslationY, startTranslationY).apply {
                    duration = 500
                    interpolator = AccelerateInterpolator()
                    addUpdateListener {
                        radarView.redPocketView?.translationY = it.getAnimatedValue() as Float
                    }
                }
            )
            addListener(
                RadarFlyEndListener(
                    radarView,
                    showRadarRedPacket
                )
            )
            start()
        }
    }
}
