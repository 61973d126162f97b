/*
 * Draws a drawable divider under list rows. Each divider spans the RecyclerView's width between
 * its left and right padding, sits just below the child's bottom margin and uses the drawable's
 * intrinsic height.
 */
package com.garsalio.enjoy.adapter;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public ListDividerDecoration(Drawable drawable) {
        this.divider = drawable;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Only attached children from index 0 to childCount - 3 get a divider, so the last two
        // visible children get none. With 5 children, indices 0, 1 and 2 get one; with fewer than
        // 3, none are drawn.
        for (int i = 0; i <= childCount - 3; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
