/*
 * Adds even gaps between the cells of a RecyclerView grid: horizontal space between columns and
 * vertical space between rows, with none on the outer edges. The column count comes from a
 * GridLayoutManager; any other manager is treated as one column. Each item's column is taken from
 * its adapter position, which assumes every item fills exactly one span.
 */
package com.fenvibex.shanrensport.helper.other;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the cells of a grid: across and between rows.
 */
public final class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontal;
    private final int mVertical;

    public GridSpaceDecoration(int space) {
        this(space, space);
    }

    public GridSpaceDecoration(int horizontal, int vertical) {
        mHorizontal = horizontal;
        mVertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // With a non-grid layout manager spanCount is 1, so left and right are both 0 and only the
        // top gap applies.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each column gets a share of the gap on each side so all cells keep the same width. With
        // horizontal 10 and 3 columns: column 0 gets left 0 and right 7, column 1 gets 3 and 4,
        // column 2 gets 6 and 0. Neighbouring sides add to 10 (7+3 and 4+6), and the outer edges
        // stay 0.
        outRect.left = column * mHorizontal / spanCount;
        outRect.right = mHorizontal - (column + 1) * mHorizontal / spanCount;
        // Only items in the first row (position < spanCount) get no top gap, so vertical space
        // appears between rows and not above the grid.
        outRect.top = position >= spanCount ? mVertical : 0;
    }
}
