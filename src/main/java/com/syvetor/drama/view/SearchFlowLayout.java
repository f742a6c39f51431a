/*
 * Keeps a list of up to ten unique, non-blank tags and rebuilds one styled, clickable TextView per
 * tag whenever the list changes. setTags loads a saved list in order, dropping blanks, repeats and
 * anything past ten. addTag moves or inserts a tag at the front and trims the tail. onMeasure and
 * onLayout apply the same wrapping rule: a child starts a new line when it would pass the content
 * width, unless it is first on its line. This keeps the measured height in step with the laid-out
 * rows.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search-history tags: one TextView per tag, laid out left to right and wrapped onto new lines.
 * The newest tag comes first; a tag is kept once.
 */
public class SearchFlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(String tag);
    }

    /**
     * The cap holds for both setTags and addTag. setTags ignores everything after the tenth kept
     * tag, while addTag drops the oldest tags at the end.
     */
    private static final int MAX_TAGS = 10;

    private final List<String> tags = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public SearchFlowLayout(Context context) {
        this(context, null);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = dp(8);
        verticalSpacing = dp(8);
    }

    /**
     * Returns a copy, so callers can save or edit it without changing the view.
     */
    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    public void setTags(List<String> list) {
        tags.clear();
        if (list != null) {
            for (String tag : list) {
                // Equality is exact, so tags that differ only by surrounding spaces are both kept.
                // Blank tags are skipped, but non-blank ones are stored untrimmed.
                if (tag != null && !tag.trim().isEmpty() && !tags.contains(tag) && tags.size() < MAX_TAGS) {
                    tags.add(tag);
                }
            }
        }
        rebuild();
    }

    /**
     * Puts the tag first. Returns true when the list changed (and should be saved).
     */
    public boolean addTag(String tag) {
        if (tag == null || tag.trim().isEmpty()) {
            return false;
        }
        // An index of 0 means the tag is already newest, so nothing changes and false tells the
        // caller there is nothing to save. For example, adding b to [a, b, c] gives [b, a, c] and
        // returns true.
        int index = tags.indexOf(tag);
        if (index == 0) {
            return false;
        }
        if (index > 0) {
            tags.remove(index);
        }
        tags.add(0, tag);
        // Only a new tag can push the size past the cap, and only by one; an eleventh tag drops
        // the last, oldest tag.
        while (tags.size() > MAX_TAGS) {
            tags.remove(tags.size() - 1);
        }
        rebuild();
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void rebuild() {
        // All views are recreated from scratch, so each click listener captures the tag string of
        // its current position.
        removeAllViews();
        for (final String tag : tags) {
            addView(createTagView(tag));
        }
        requestLayout();
    }

    private TextView createTagView(final String tag) {
        TextView tv = new TextView(getContext());
        tv.setText(tag);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000));
        tv.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        bg.setColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        // Half a dp, but at least one pixel. At density 1, dp(1)/2 is 0, so the stroke is 1px; at
        // density 3 it is 3/2, also 1px.
        bg.setStroke(Math.max(1, dp(1) / 2), ContextCompat.getColor(getContext(), R.color.color_cccccc));
        tv.setBackground(bg);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(tag);
                }
            }
        });
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means there is no wrapping limit, so all tags go on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
        int contentWidth = maxWidth - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child may be at most the content width, so a tag wider than a line is limited
            // to it rather than overflowing. The clamp at 0 covers padding wider than the view.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(contentWidth, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > contentWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // Closing a line adds its height plus the row spacing; the last line is added
                // after the loop without spacing.
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY keeps the given width. Otherwise the width is the widest line plus padding,
        // capped at the limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), maxWidth);
        // resolveSize honors an exact or at-most height from the parent.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child coordinates are relative to this view, so the right edge is the width minus the
        // right padding.
        int contentRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Mirrors the test in onMeasure: x past the left padding means the line is not empty.
            // Because x already includes the gap after the previous child, x + cw matches
            // lineWidth + horizontalSpacing + cw.
            if (x > getPaddingLeft() && x + cw > contentRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            // Advances past the child and the gap that comes before the next one.
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
