package com.garsalio.enjoy.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Add some distance between the first element of the list and the left edge of the viewport
 */
public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int leftSpacing;

    public ListSpacingDecoration(int leftSpacing) {
        this.leftSpacing = leftSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int currentPosition = parent.getChildAdapterPosition(view);
        // Only the item at position 0 gets the left inset, for example 16 px; every other item
        // gets no left offset.
        if (currentPosition == 0) {
            outRect.left = leftSpacing;
        } else {
            outRect.left = 0;
        }
    }
}
