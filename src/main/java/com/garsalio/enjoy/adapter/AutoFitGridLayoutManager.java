/*
 * Grid layout manager that, when a recalculation is pending and a positive column width is set,
 * sets the span count to the number of whole columns that fit. It measures width for vertical
 * grids and height for horizontal ones, then runs the normal layout pass.
 */
package com.garsalio.enjoy.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {

    private int columnWidth;
    private boolean needsSpanRecalc;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (needsSpanRecalc && columnWidth > 0) {

            int totalSpace;
            int paddingSpace;

            if (getOrientation() == RecyclerView.VERTICAL) {
                totalSpace = getWidth() - getPaddingRight();
                paddingSpace = getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop();
                paddingSpace = getPaddingBottom();
            }

            // fit as many columns as the available space allows, at least one
            int spanCount = Math.max(1, (totalSpace - paddingSpace) / columnWidth);
            // Example: width 1080, left and right padding of 16, and columnWidth 300 give (1064 -
            // 16) / 300 = 3 spans. Clearing the flag means this runs once per pending request.
            setSpanCount(spanCount);
            needsSpanRecalc = false;
        }

        super.onLayoutChildren(recycler, state);
    }

    protected AutoFitGridLayoutManager() {
        // Starts with one span and no context.
        super(null, 1);
    }
}
