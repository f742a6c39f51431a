/*
 * Draws a divider after each child of a RecyclerView as a drawable, a filled rectangle, or both.
 * The constructors chain: the base one loads the theme's listDivider drawable, and later ones
 * replace it with a resource or add a coloured Paint and a thickness. getItemOffsets reserves
 * space for each item, and onDraw paints lines next to each visible child.
 */
package com.syvetor.drama.review.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;

/**
 * RecyclerView 分割线
 *
 */


public class RecycleViewDivider extends RecyclerView.ItemDecoration {

  private Drawable mDivider;
  private Paint mPaint;
  /**
   * Thickness in pixels. It defaults to 2 and is replaced by the drawable's intrinsic height or by
   * the given value.
   */
  private int mOrientation, mDividerHeight = 2;
  /**
   * Insets that only narrow the horizontal lines drawn for vertical lists.
   */
  private int mDividerPaddingLeft = 0, mDividerPaddingRight = 0;
  private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

  public RecycleViewDivider(Context context, int orientation) {
    // Only LinearLayout.VERTICAL or HORIZONTAL is accepted; anything else throws.
    if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    mOrientation = orientation;

    final TypedArray a = context.obtainStyledAttributes(ATTRS);
    mDivider = a.getDrawable(0);

    a.recycle();
  }

  public RecycleViewDivider(Context context, int orientation, int drawableId) {
    this(context, orientation);

    mDivider = ContextCompat.getDrawable(context, drawableId);
    // Thickness follows the resource drawable's own height.
    mDividerHeight = mDivider.getIntrinsicHeight();
  }

  /**
   * The theme drawable loaded by the base constructor is kept, so both it and the paint draw each
   * line.
   */
  public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
    this(context, orientation);
    mDividerHeight = dividerHeight;
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setColor(dividerColor);
    mPaint.setStyle(Paint.Style.FILL);
  }

  public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerPaddingLeft, int dividerPaddingRight, int dividerColor) {
    this(context, orientation, dividerHeight, dividerColor);
    this.mDividerPaddingLeft = dividerPaddingLeft;
    this.mDividerPaddingRight = dividerPaddingRight;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // For both orientations, every item gets an offset of mDividerHeight on its bottom edge only.
    outRect.set(0, 0, 0, mDividerHeight);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);

    // A vertical list stacks its items, so its dividers are horizontal lines; a horizontal list
    // gets vertical ones.
    if (mOrientation == LinearLayout.VERTICAL) {
      drawHorizontal(c, parent);
    } else {
      drawVertical(c, parent);
    }
  }

  private void drawHorizontal(Canvas c, RecyclerView parent) {
    int left = parent.getPaddingLeft() + mDividerPaddingLeft;
    int right = parent.getMeasuredWidth() - parent.getPaddingRight() - mDividerPaddingRight;

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // For example, a child whose bottom is 100, with bottomMargin 8 and thickness 2, gets a line
      // from y 108 to 110. The line spans the padded width minus the extra left and right insets.
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + mDividerHeight;

      if (mDivider != null) {
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
      }


      if (mPaint != null) {
        c.drawRect(left, top, right, bottom, mPaint);
      }
    }
  }

  private void drawVertical(Canvas c, RecyclerView parent) {
    final int top = parent.getPaddingTop();
    final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // Each line starts after the child's right margin and spans the parent's height inside its
      // top and bottom padding.
      final int left = child.getRight() + params.rightMargin;
      final int right = left + mDividerHeight;

      if (mDivider != null) {
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
      }

      if (mPaint != null) {
        c.drawRect(left, top, right, bottom, mPaint);
      }
    }
  }
}
