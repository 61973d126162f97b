/*
 * A linear layout manager whose smooth scrolls last about the same time whatever their length.
 * smoothScrollToPosition estimates the total pixel distance from the first visible child.
 * ScaledSmoothScroller then spreads speedFactor over that distance.
 */
package com.garsalio.enjoy.ui;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LayoutManager con durata dello smooth scroll scalata in base alla distanza da percorrere
 */
public class ScrollingLinearLayoutManager extends LinearLayoutManager
{
    /**
     * Roughly the duration, in milliseconds, of a whole scroll.
     */
    private final int speedFactor;

    public ScrollingLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout, final int speedFactor) {
        super(context, orientation, reverseLayout);
        this.speedFactor = speedFactor;
    }
    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView,
                                       final RecyclerView.State state,
                                       final int position) {
        final View firstVisibleChild = recyclerView.getChildAt(0);
        // The distance assumes every item has the height of the first visible child, and at least
        // one child must be laid out.
        final int itemHeight = firstVisibleChild.getHeight();
        final int currentPosition = recyclerView.getChildLayoutPosition(firstVisibleChild);
        // For example, the first visible item at position 2, a target of 7 and a height of 100px
        // give |2 - 7| * 100 = 500px.
        int distanceInPixels = Math.abs((currentPosition - position) * itemHeight);

        if (distanceInPixels == 0) {
            // When the target is already the first visible item, the distance is that item's
            // current offset from the top.
            distanceInPixels = (int)Math.abs(firstVisibleChild.getY());
        }

        final RecyclerView.SmoothScroller smoothScroller = new ScaledSmoothScroller(recyclerView.getContext(), distanceInPixels, speedFactor);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class ScaledSmoothScroller extends LinearSmoothScroller {
        private final float scrollSpeed;
        private final float childHeight;

        public ScaledSmoothScroller(final Context context,
                                    final int childHeight,
                                    final int scrollSpeed) {
            super(context);
            // This field receives the total scroll distance, not a child height.
            this.childHeight = childHeight;
            this.scrollSpeed = scrollSpeed;
        }

        @Override
        public PointF computeScrollVectorForPosition(final int targetPosition) {
            return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        // Tempo proporzionale alla frazione della distanza totale da percorrere
        @Override
        protected int calculateTimeForScrolling(final int dx) {
            final float proportion = (float) dx / childHeight;
            // For example, a 500px total and a speedFactor of 1000 give 1000 * 100 / 500 = 200ms
            // for a 100px step, so the full 500px takes about 1000ms.
            return (int)(scrollSpeed * proportion);
        }
    }
}
