/*
 * Builds a fixed-height title bar in code, with a square back image at the start edge and a
 * single-line title centred over the whole bar. The constructor creates both children, so setTitle
 * and setBackButtonOnClickListener can be called any time after construction.
 */
package com.telmeno.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The title bar of the content pages: a back button at the start and a centred title.
 */
public class CommonActionBar extends FrameLayout {
    private static final int HEIGHT_DP = 48;
    private final ImageView backButton;
    private final TextView titleView;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 48dp height in pixels also sizes the square back button and the title's side
        // margins; for example, it is 144 px at density 3.
        int height = dp(HEIGHT_DP);
        setMinimumHeight(height);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        // A square as wide as the bar is tall, centred vertically at the start edge.
        addView(backButton, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // One line only, so a long title is cut off instead of making the bar taller.
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Equal margins on both sides keep the title centred while stopping it from running under
        // the back button.
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(titleView, titleParams);
    }

    private int dp(int value) {
        // applyDimension returns a float that is truncated here; 48dp at density 1.5 gives 72.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
