/*
 * Draws a filled disc under a stroked arc that grows clockwise from the top while a ValueAnimator
 * runs, forming a circular progress ring. onLayout takes the centre, radius and arc bounds from
 * the view size. startRotation builds and starts the animator, and each frame writes sweepAngle
 * and invalidates so that onDraw repaints. The other public methods act only on the animator from
 * the latest startRotation call and do nothing before it. The cancelled flag is shared with the
 * animator listener so that cancelAnimation silences the update and end callbacks.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.math.max

/**
 * 自定义圆盘动画旋转控件
 */
class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 圆弧线宽
    private val strokeWidth: Float = DimensionUtils.getDimension(R.dimen.gz_dp_3)

    // 渐变色
    private val gradientColors = intArrayOf()

    /**
     * Filled by onLayout; until the first layout these are zero and arcRect is null, so onDraw
     * paints no arc.
     */
    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var arcRect: RectF? = null
    // 圆弧扫过的角度
    private var sweepAngle = 0f

    // 圆圈背景画笔
    private val circlePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            // 填充风格
            style = Paint.Style.FILL
            // 设置圆圈的背景颜色
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Lazy, so the sweep gradient is centred on whatever centerX and centerY hold at the first
     * draw, and a later size change does not move it; the -90° rotation lines the gradient's start
     * up with the arc's start at 12 o'clock.
     */
    private val arcPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth // 线宽
            strokeCap = Paint.Cap.ROUND
            // 绘制风格
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // 设置渐变色
            SweepGradient(centerX, centerY, gradientColors, null).also { shader ->
                // 旋转角度
                val matrix = Matrix()
                matrix.setRotate(-90f, centerX, centerY)
                shader.setLocalMatrix(matrix)
                this.shader = shader
            }
        }
    }

    private var animator: ValueAnimator? = null

    // 是否已取消
    private var cancelled = false

    /**
     * @param durationSeconds 一圈的时长（秒）
     * @param repeatCount 动画循环次数,repeatCount < 0 时不设置循环次数,时长为0.3秒
     * @param update 每次重复时回调
     * @param end 动画结束时回调
     */
    fun startRotation(
        durationSeconds: Int,
        repeatCount: Int,
        update: () -> Unit,
        end: () -> Unit
    ) {
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            // 设置动画转速,旋转角度
            addUpdateListener { animation ->
                sweepAngle = 360f * animation.animatedFraction
                invalidate() // 刷新动画
            }
            interpolator = LinearInterpolator()// 设置动画的插值器为线性插值器
            addListener(object : AnimatorListenerAdapter() {

                // Fires once per finished lap except the last: with repeatCount 2 the ring runs
                // three laps and update runs twice.
                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (cancelled)
                        return
                    update()
                }

                // ValueAnimator.cancel also ends the animation, so this check keeps
                // cancelAnimation from triggering end.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (cancelled)
                        return
                    end()
                }
            })
            // Example: 5 seconds with repeatCount 2 gives 5000 ms per lap; a negative repeatCount
            // forces one 300 ms lap and leaves the repeat count at the animator's default of 0.
            var timeMillis = durationSeconds * 1000L
            if (repeatCount < 0) {
                timeMillis = 300
            } else {
                setRepeatCount(repeatCount)
            }
            // 设置动画的持续时间
            duration = timeMillis
            start()
        }
    }

    // 重复次数+1
    fun addRepeat() {
        animator?.apply {
            repeatCount = (repeatCount + 1)
        }
    }

    // 重复次数-1
    fun reduceRepeat() {
        animator?.apply {
            // Clamped so the count never goes below zero; at 0 it stays 0 and the current lap is
            // the last.
            repeatCount = max(repeatCount - 1, 0)
        }
    }

    // 暂停动画
    fun pauseAnimation() {
        animator?.pause()
    }

    // 恢复动画
    fun resumeAnimation() {
        animator?.resume()
    }

    // 播放动画
    fun playAnimation() {
        animator?.start()
    }

    // 取消动画
    fun cancelAnimation() {
        // Set before cancel so that the end callback fired during cancel already sees it.
        cancelled = true
        animator?.cancel()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 计算特大圆的中心坐标
        centerX = width / 2f
        // The radius uses the width only, and the arc box is inset by half the stroke: with width
        // 200 and stroke 6 it spans 3 to 197, so the round-capped stroke is not clipped at the
        // edges.
        centerY = height / 2f
        // 设置特大圆的半径为视图的一半
        radius = width / 2f
        // 设置圆弧的矩形边界
        arcRect = RectF(
            0f + strokeWidth / 2,
            0f + strokeWidth / 2,
            width.toFloat() - strokeWidth / 2,
            height.toFloat() - strokeWidth / 2
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (canvas != null) {
            // 绘制特大圆
            canvas.drawCircle(centerX, centerY, radius, circlePaint)
            // 绘制圆弧动画
            arcRect?.let {
                // Starts at -90°, the top, and sweeps clockwise: a fraction of 0.25 gives
                // sweepAngle 90, which ends the arc at 3 o'clock.
                canvas.drawArc(it, -90f, sweepAngle, false, arcPaint)
            }
        }
    }


}
