/*
 * Lists filter items for a dialog; each row can be dragged with the dialog's itemTouchHelper and
 * is given a FilterToggleListener. isRemovable picks one layout for every row: the minus-button
 * panel when true, the plus-button layout otherwise. Callers change items through addItem and
 * removeItem so the view is notified. positionedItems renumbers each item's position to its
 * current index before returning the list.
 */
package com.android.sdk.agiprima.adapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.databinding.ImageButtonPanelBinding
import com.android.sdk.agiprima.databinding.ImageButtonLayoutBinding
import com.android.sdk.agiprima.dialogs.MyAgiFilterDialog
import com.android.sdk.agiprima.models.MyAgiFilterItem

import java.util.Locale

@Suppress("ClickableViewAccessibility")
class MyAgiFilterSelectedAdapter(
    private val isRemovable: Boolean,
    val listener: MyAgiFilterDialog
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<MyAgiFilterItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isRemovable)
            0
        else
            1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Position is written at bind time. After drags or removals it may be out of date until
        // positionedItems renumbers.
        item.position = position
        // Both holder types made in onCreateViewHolder must be FilterViewHolder, or this cast
        // throws.
        val viewHolder = holder as FilterViewHolder
        // Capitalises only the first character using the default locale; for example, "economy"
        // becomes "Economy".
        viewHolder.title.text = item.name.replaceFirstChar { currentChar ->
            if (currentChar.isLowerCase())
                currentChar.titlecase(Locale.getDefault())
            else
                currentChar.toString()
        }
        // ACTION_DOWN starts a drag at once. Returning false leaves the touch unconsumed for other
        // handlers.
        viewHolder.container.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN)
                listener.itemTouchHelper.startDrag(holder)
            return@setOnTouchListener false
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == 0) {
            MinusFilterViewHolder(
                ImageButtonPanelBinding.bind(
                    layoutInflater.inflate(
                        R.layout.my_agi_filter_selected_list_view,
                        parent,
                        false
                    )
                ), FilterToggleListener(this)
            )
        } else {
            PlusFilterViewHolder(
                ImageButtonLayoutBinding.bind(
                    layoutInflater.inflate(R.layout.my_agi_filter_list_view, parent, false)
                ),
                FilterToggleListener(this)
            )
        }
    }

    fun addItem(filterItem: MyAgiFilterItem) {
        items.add(filterItem)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Matches by name, so a different instance with the same name removes the first matching
     * entry.
     */
    fun removeItem(filterItem: MyAgiFilterItem) {
        items.firstOrNull {
            it.name == filterItem.name
        }?.let { item ->
            val idx = items.indexOf(item)
            if (idx != -1) {
                items.removeAt(idx)
                notifyItemRemoved(idx)
            }
        }
    }

    /**
     * When items is non-empty, the list itself is renumbered and returned, so the adapter sees the
     * new positions. An empty items list yields a new empty list. mapIndexed is used only for its
     * side effect.
     */
    fun positionedItems(): List<MyAgiFilterItem> {
        val list = if (items.isNotEmpty())
            items
        else
            mutableListOf()
        list.mapIndexed { index, myAgiFilterItem ->
            myAgiFilterItem.position = index
        }
        return list
    }

}
