package com.syvetor.drama.util

/**
 * Spacing between the cells of a grid with [spanCount] equal columns, none at the outer edges:
 * [horizontalSpacing] between columns, [verticalSpacing] between rows.
 */
class GridSpaceItemDecoration2(
    spanCount: Int,
    horizontalSpacing: Int,
    verticalSpacing: Int
) : GridSpaceItemDecoration(spanCount, horizontalSpacing, verticalSpacing, 0, 0)
