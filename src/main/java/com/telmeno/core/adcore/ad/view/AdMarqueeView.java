/*
 * Draws one or two rounded-rectangle strokes painted with a sweep gradient, and turns the gradient
 * about the view's centre so the colours travel around the border. An infinite 2-second animator
 * exists only while the view is attached. Each frame it stores the angle and invalidates, and
 * onDraw then builds the rotated shaders. The colour setters and the style setter only replace
 * fields and redraw.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * An animated coloured border around a feed card: a ring of colours turning around the card.
 * Style 2 draws one border, style 3 a double border (outer and inner colours).
 */
public class AdMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int marqueeStyle = 2;
    /**
     * The default repeats one colour because SweepGradient needs at least two colours.
     */
    private int[] outerColors = {0xFFFFCC00, 0xFFFFCC00};
    private int[] innerColors;
    private float rotation;
    private ValueAnimator animator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 2dp converted to pixels.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setMarqueeStyle(int style) {
        this.marqueeStyle = style;
        invalidate();
    }

    public void setSolidColors(int[] colors) {
        this.outerColors = colors;
        this.innerColors = null;
        invalidate();
    }

    public void setGradientColors(int[] outer, int[] inner) {
        this.outerColors = outer;
        this.innerColors = inner;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is built on every attach. It makes one full turn (0 to 360 degrees) every
        // 2000 ms and repeats until it is cancelled on detach.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            rotation = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the per-frame invalidates after detach. Clearing the field lets the
        // next attach start cleanly.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        // An inset of half a stroke keeps the outer stroke fully inside the view's edge. The inner
        // ring, at 1.5 strokes, sits right against it. With a 6px stroke the outer ring is centred
        // 3px in and the inner ring 9px in.
        drawRing(canvas, outerColors, stroke / 2);
        // The second ring is drawn only for style 3 with inner colours. setSolidColors clears the
        // inner colours, so style 3 then draws one ring.
        if (marqueeStyle == 3 && innerColors != null) {
            drawRing(canvas, innerColors, stroke * 1.5f);
        }
    }

    private void drawRing(Canvas canvas, int[] colors, float inset) {
        if (colors == null || colors.length == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A single colour is doubled because SweepGradient needs at least two colours. An empty or
        // null array draws nothing, as checked above.
        int[] ring = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        // Null positions spread the colours evenly around the circle. A new shader and matrix are
        // made on every frame.
        SweepGradient shader = new SweepGradient(cx, cy, ring, null);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Rotating the shader's local matrix about the centre moves the colours along the border
        // while the shape itself stays still.
        matrix.setRotate(rotation, cx, cy);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Corner radius is 8dp in pixels.
        float corner = getResources().getDisplayMetrics().density * 8;
        canvas.drawRoundRect(rect, corner, corner, paint);
    }
}
