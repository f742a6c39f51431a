/*
 * Draws an open arc starting at the top of the view and going clockwise over the fraction of a
 * full circle given by progress. Progress is set from outside. The view keeps an animator only so
 * it can cancel it on detach.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The countdown ring around the splash close button: an arc of {@code progress} (0 to 1) of the full circle.
 */
public class CircleProgressView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Defaults: a white stroke of 2dp with round ends. Both can be changed with the setters.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        paint.setColor(0xFFFFFFFF);
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * The value is not clamped. For example, 0.25 draws a 90-degree arc.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** The animator that drives the progress; it is cancelled when the view leaves the window. */
    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Only cancels the animator. The reference is kept, so the same animator stays stored
            // after detach.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An inset of half the stroke width keeps the arc's stroke inside the view bounds.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // A start angle of -90 is the top of the circle. useCenter false draws an open arc with no
        // wedge. Progress 0.5 sweeps 180 degrees, ending at the bottom.
        canvas.drawArc(rect, -90, 360 * progress, false, paint);
    }
}
