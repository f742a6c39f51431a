/*
 * Draws a rounded-rectangle outline stroked with a bitmap shader and animates a dash pattern so it
 * flows around the border. On the first layout it builds the path from the view size, then
 * computes the path length and four dash intervals. After that it starts an endlessly repeating
 * animator that shifts the dash phase from 0 to the path length. Each animator update installs a
 * new DashPathEffect on the shared paint and invalidates, so onDraw redraws the same path with the
 * moved dashes. The animator is cancelled when the view leaves the window.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs,  defStyleAttr) {

        /**
         * Stroke width in pixels. Half of it insets the path so the stroke stays inside the view
         * bounds.
         */
        val strokeWidth = SizeUtils.dp2px(6F).toFloat()
        val logTag = StringDecoder.decode(byteArrayOf(),
                byteArrayOf()
        )

        private var cornerRadius = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_20)

        private var paint = Paint()
        private var path: Path? = null
        private var animator: ValueAnimator? = null
        private var dashIntervals: FloatArray? = null
        private var pathLength = 0f


        init {
                paint.isAntiAlias = true
                paint.style = Paint.Style.STROKE // 描边效果
                paint.setStrokeWidth(strokeWidth)
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                // With CLAMP on both axes the bitmap is drawn unscaled from the view origin, and
                // its edge pixels extend past its size.
                val bitmapDrawable = BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
                val bitmapShader = BitmapShader(bitmapDrawable, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                paint.shader = bitmapShader
        }


        override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopDashAnimation()
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom:Int) {
                super.onLayout(changed, left ,top, right, bottom)
                // The path is built only once, from the first layout's size; later size changes do
                // not rebuild it.
                if (path == null) {
                        path = Path()
                        buildPath(bottom - top, right - left)
                }
                if (pathLength == 0F) {
                        // Straight edge lengths: the view size minus the stroke, since half is
                        // inset on each side, minus the two corner radii.
                        val lineH = (bottom - top - strokeWidth - cornerRadius * 2)
                        val lineW = (right - left - strokeWidth - cornerRadius * 2)
                        // The four quarter-corner arcs add up to one full circle of radius
                        // cornerRadius.
                        val arcL = 2 * Math.PI * cornerRadius

                        pathLength = (lineH * 2 + lineW * 2 + arcL).toFloat()
                        val four = arcL / 4
                        // The intervals alternate on, off, on, off. Their sum is 2*lineH + 2*lineW
                        // + arcL, which equals pathLength, so one pattern cycle covers the whole
                        // border. For example, 400x200 px with an 18 px stroke and a 60 px radius
                        // gives about 337, 191, 213 and 284, totalling about 1025.
                        dashIntervals = floatArrayOf(
                                ((3 * lineH / 4) + four + ((3 * lineW) / 4)).toFloat(),
                                ((lineW / 4) + four + (lineH / 2)).toFloat(),
                                ((lineH / 2) + four + (lineW / 3)).toFloat(),
                                ((lineW * 2 / 3) + four + (lineH / 4)).toFloat()
                        )
                        // Started here so the animation only begins once the intervals and
                        // pathLength exist.
                        startDashAnimation()
                }
        }

        override fun onDraw(canvas: Canvas) {
                super.onDraw(canvas)
                LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                path?.let {
                        canvas?.drawPath(it, paint)
                }
        }

        /**
         * Traces the inset border starting below the top-left corner: down the left edge, then
         * along the bottom and up the right edge, across the top, and back. Each arc sweeps -90
         * degrees to turn each corner in that order.
         */
        private fun buildPath(height: Int, width: Int) {
                path?.let {
                        val cornerR = cornerRadius.toFloat()
                        LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom)
                        val halfStrokeWidth = strokeWidth / 2F
                        val pathHeight = height.toFloat()
                        val pathWidth = width.toFloat()
                        val bottomLineRadius = pathHeight - halfStrokeWidth
                        val rightLineRadius = pathWidth - halfStrokeWidth

                        // Each line ends exactly where the next arcTo starts, so the arcs join
                        // without extra connecting segments.
                        it.moveTo(halfStrokeWidth, halfStrokeWidth + cornerR)
                        // 左边线
                        it.lineTo(halfStrokeWidth, pathHeight - cornerR - halfStrokeWidth)
                        // 左下角
                        it.arcTo(RectF(halfStrokeWidth, bottomLineRadius - 2 * cornerR, halfStrokeWidth + 2 * cornerR, bottomLineRadius), 180f, -90f)
                        // 下面
                        it.lineTo(pathWidth - halfStrokeWidth - cornerR, bottomLineRadius)
                        // 右下角
                        it.arcTo(RectF(rightLineRadius - 2 * cornerR, bottomLineRadius - 2 * cornerR, rightLineRadius, bottomLineRadius), 90f, -90f)
                        // 右边线
                        it.lineTo(rightLineRadius, halfStrokeWidth + cornerR)
                        // 右上角
                        it.arcTo(RectF(rightLineRadius - 2 * cornerR, halfStrokeWidth, rightLineRadius, halfStrokeWidth + 2 * cornerR), 0f, -90f)
                        // 上面
                        it.lineTo(halfStrokeWidth + cornerR, halfStrokeWidth)
                        // 左上角
                        it.arcTo(RectF(halfStrokeWidth, halfStrokeWidth, halfStrokeWidth + 2 * cornerR, halfStrokeWidth + 2 * cornerR), 270f, -90f)
                }
        }

        /**
         * 启动画框流动动画
         */
        private fun startDashAnimation() {
                // The animator is created once; later calls only start it again.
                if (animator == null) {
                        // Moving the phase across exactly one pattern length makes each restart
                        // line up with the previous frame, so the flow shows no jump.
                        animator = ValueAnimator.ofFloat(0F, pathLength).apply {
                                duration = 3000L
                                interpolator = LinearInterpolator()
                                repeatCount = ValueAnimator.INFINITE
                                repeatMode = ValueAnimator.RESTART
                                addUpdateListener { updateDashOffset(this@KSNewUserTipAnimatorView, it) }
                        }
                }
                animator?.start()
        }

        private fun stopDashAnimation() {
                animator?.cancel()
        }

        companion object {
                /**
                 * Runs on each animator frame and uses the current animated value as the dash
                 * phase. Nothing happens until the intervals exist.
                 */
                private fun updateDashOffset(ksNewUserTipAnimatorView: KSNewUserTipAnimatorView, animation: ValueAnimator) {
                        ksNewUserTipAnimatorView.dashIntervals?.let {
                                val animatedValue = animation.animatedValue
                                if (animatedValue == null) {
                                        throw NullPointerException(StringDecoder.decode(byteArrayOf(),
                                                byteArrayOf()))
                                }
                                val ofFloat = (animatedValue as Float).toFloat()
                                // A new DashPathEffect is needed each frame because the phase is
                                // fixed when the effect is created.
                                ksNewUserTipAnimatorView.paint.pathEffect = DashPathEffect(it, ofFloat)
                                ksNewUserTipAnimatorView.invalidate()
                        }
                }
        }

}
