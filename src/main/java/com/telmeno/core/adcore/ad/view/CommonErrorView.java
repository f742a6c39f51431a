/*
 * A frame with one centred TextView that shows the system sync icon. Either setter places the tap
 * listener on that TextView, so only taps on it trigger a retry.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The error state of a content page: a message the user taps to retry.
 */
public class CommonErrorView extends FrameLayout {
    private final TextView retryView;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        retryView = new TextView(context);
        // The icon goes in the top drawable slot, so it sits above any text the view shows.
        retryView.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_popup_sync, 0, 0);
        retryView.setGravity(Gravity.CENTER);
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        // The listener goes on the inner TextView, not on the frame. A later call replaces the
        // earlier listener.
        retryView.setOnClickListener(listener);
    }

    /** The same as {@link #setOnRetryClickListener}, under the name the content page uses. */
    public void setRefreshListener(OnClickListener listener) {
        setOnRetryClickListener(listener);
    }
}
