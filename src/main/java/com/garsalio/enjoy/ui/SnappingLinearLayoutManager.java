/*
 * A linear layout manager whose smooth scrolls stop with the target item aligned to the start of
 * the list, not just brought into view.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LayoutManager che durante lo smooth scroll allinea all'inizio l'elemento di destinazione
 */
public class SnappingLinearLayoutManager extends LinearLayoutManager
{

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView,
                                       final RecyclerView.State state,
                                       final int position) {

        // Every call builds a fresh scroller aimed at position and passes it to startSmoothScroll.
        final RecyclerView.SmoothScroller smoothScroller = new SnappingSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    protected SnappingLinearLayoutManager() {
        super(null);
    }

    /**
     * Differs from the default scroller only in its vertical snap rule; horizontal snapping keeps
     * the default.
     */
    private class SnappingSmoothScroller extends LinearSmoothScroller {

        public SnappingSmoothScroller(final Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(final int targetPosition) {
            // Uses the outer manager's direction, so reverse layouts scroll the correct way.
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        // Allinea l'elemento all'inizio
        @Override
        protected int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START.
            return -1;
        }
    }
}
