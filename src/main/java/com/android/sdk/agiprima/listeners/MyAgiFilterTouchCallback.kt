/*
 * Drives long-press drag reordering of rows in the filter dialog's list, with swiping turned off.
 * onMove reorders the MyAgiFilterSelectedAdapter's list in place and tells the adapter of the
 * move. onSelectedChanged grays a dragged MinusFilterViewHolder row. When the drag ends, clearView
 * turns the row white again, saves the followed adapter's positioned items through PrefUtils, and
 * asks the dialog's fragment, if there is one, to refresh its items.
 */
package com.android.sdk.agiprima.listeners

import android.graphics.Color
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.sdk.agiprima.adapters.MinusFilterViewHolder
import com.android.sdk.agiprima.adapters.MyAgiFilterSelectedAdapter
import com.android.sdk.agiprima.dialogs.MyAgiFilterDialog
import com.android.sdk.agiprima.prefs.PrefUtils
import java.util.Collections

/**
 * MyAgiFilterTouchCallback is a custom ItemTouchHelper.Callback implementation for handling
 * drag-and-drop interactions in the MyAgiFilterDialog.
 *
 * @param dialog Reference to the MyAgiFilterDialog.
 */
internal class MyAgiFilterTouchCallback(private val dialog: MyAgiFilterDialog) : ItemTouchHelper.Callback() {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        val adapter = recyclerView.adapter

        if (adapter is MyAgiFilterSelectedAdapter) {
            
            // Adjacent swaps shift every item between the two positions by one place and keep
            // their relative order: moving 1 to 3 swaps (1,2) and then (2,3), so the items first
            // at 2 and 3 end up at 1 and 2.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.items, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.items, i, i - 1)
                }
            }

            // Called after the list has changed, so the view animates a single move and does not
            // reload the whole list.
            adapter.notifyItemMoved(fromPosition, toPosition)
        }

        // This returns true even when the adapter is not a MyAgiFilterSelectedAdapter and nothing moved.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Placeholder function for swipe gesture (not implemented)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {

        if (viewHolder is MinusFilterViewHolder) {
            viewHolder.view.rootLayout.setBackgroundColor(Color.WHITE)
            
            // Save changes to preferences and refresh the items
            val followedAdapter = dialog.followedAdapter
            // Saving here and not in onMove gives one write to preferences per finished drag, not
            // one per step.
            PrefUtils.saveMyAgiFilterItems(followedAdapter.positionedItems()) // Save changes to preferences
            val myAgiFragment = dialog.myAgiFragment
            myAgiFragment?.refreshItems(false)
        }
        super.clearView(recyclerView, viewHolder)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Any non-idle state highlights the row, and with swiping disabled that state is a drag;
        // clearView undoes the highlight.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is MinusFilterViewHolder) {
                viewHolder.view.rootLayout.setBackgroundColor(Color.LTGRAY)
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only vertical dragging is allowed, and zero swipe flags match onSwiped doing nothing.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }
}
