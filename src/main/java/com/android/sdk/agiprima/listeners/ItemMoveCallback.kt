/*
 * Enables long-press vertical dragging, without swiping, to reorder rows of a RecyclerView. During
 * a drag, onMove passes each step to the adapter when it is a MyAgiFilterAdapter. A dragged
 * SelectedViewHolder turns light gray while active and white again in clearView, which then calls
 * the listener once so the final order can be handled.
 */
package com.android.sdk.agiprima.listeners

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.android.sdk.agiprima.adapters.MyAgiFilterAdapter

class ItemMoveCallback(private val listener: ItemMoveListener) : ItemTouchHelper.Callback() {

    interface ItemMoveListener {
        fun onItemMoved()
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // drag up or down, no swipe
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        // Other adapter types are not reordered, yet true is still returned, so the helper treats
        // the move as done.
        if (recyclerView.adapter is MyAgiFilterAdapter) {
            val adapter = recyclerView.adapter as MyAgiFilterAdapter
            adapter.onItemMove(fromPosition, toPosition)
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // any state other than idle
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is MyAgiFilterAdapter.SelectedViewHolder) {
                viewHolder.view.root.setBackgroundColor(Color.LTGRAY)
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is MyAgiFilterAdapter.SelectedViewHolder) {
            viewHolder.view.root.setBackgroundColor(Color.WHITE)
            // Only drops of a SelectedViewHolder notify the listener; drags of other holders end
            // without a callback.
            listener.onItemMoved()
        }
        super.clearView(recyclerView, viewHolder)

    }
}
