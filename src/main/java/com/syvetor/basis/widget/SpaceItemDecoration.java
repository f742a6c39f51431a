/*
 * Gives every grid cell left and right insets that add up to the same amount, so all columns keep
 * an equal width while the gaps and outer edges come out as configured. The column is the position
 * modulo the span count, which assumes every item spans one column; layout managers other than
 * GridLayoutManager count as one column.
 */
package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid: {@code horizontal} between columns, {@code vertical} between rows and {@code edge} on the
 * outer left and right sides.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;
    private final int edge;

    public SpaceItemDecoration(int horizontal, int vertical, int edge) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // Example: 3 columns with edge 16 and horizontal 8 give a total of 48 and perItem 16. The
        // columns then get left/right insets of 16/0, 8/8 and 0/16, so each gap is 8 and each
        // outer side is 16.
        int total = edge * 2 + horizontal * (spanCount - 1);
        int perItem = total / spanCount;
        outRect.left = edge + column * (horizontal - perItem);
        outRect.right = perItem - outRect.left;
        // Only rows after the first get the top gap; nothing adds a bottom gap.
        if (position >= spanCount) {
            outRect.top = vertical;
        }
    }
}
