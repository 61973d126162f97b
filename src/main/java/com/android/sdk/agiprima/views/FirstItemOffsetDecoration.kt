package com.android.sdk.agiprima.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FirstItemOffsetDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Extra left space goes only to the view at adapter position 0.
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.left += offset
    }
}
