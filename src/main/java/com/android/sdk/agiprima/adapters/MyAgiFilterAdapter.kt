/*
 * Shows filter items in one of two modes fixed at construction: selected rows with a remove
 * button, or available rows with an add button, each button tinted from `SDKParams` colors. Button
 * taps go through a per-holder bridge, which looks up the item at the holder's adapter position
 * and hands it to `AgiFilterListener` with the mode flag. A touch-down on a row asks the listener
 * to start a drag. The list is changed in place by `addItem`, `removeItem` and `onItemMove`, each
 * sending the matching notify call. `getList` writes each item's index into its position field
 * before returning it.
 */
package com.android.sdk.agiprima.adapters

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.databinding.MyAgiFilterListViewBinding
import com.android.sdk.agiprima.databinding.MyAgiFilterSelectedListViewBinding
import com.android.sdk.agiprima.models.MyAgiFilterItem
import com.android.sdk.agiprima.sdk.SDKParams
import com.google.android.material.textview.MaterialTextView
import java.util.Collections
import java.util.Locale

class MyAgiFilterAdapter(
    private val isSelected: Boolean,
    private val listener: AgiFilterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * `setList` keeps the caller's instance, so edits made here also show up in the caller's list
     * and the other way round.
     */
    private var list = mutableListOf<MyAgiFilterItem>()

    interface AgiFilterListener {
        fun addOrRemoveListener(item: MyAgiFilterItem, isSelected: Boolean)
        fun requestDrag(viewHolder: RecyclerView.ViewHolder)
    }

    fun addItem(filterItem: MyAgiFilterItem) {
        list.add(filterItem)
        // Appends at the end. After the add, the new item sits at `size - 1`, e.g. index 3 when
        // the list grows to 4.
        notifyItemInserted(list.size - 1)
    }

    fun removeItem(filterItem: MyAgiFilterItem) {
        // Matches by name, not by identity. Only the first item with that name is removed, and
        // nothing happens when none matches.
        val found = list.firstOrNull { it.name == filterItem.name }
        if (found != null) {
            val index = list.indexOf(found)
            if (index != -1) {
                list.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    fun setList(list: MutableList<MyAgiFilterItem>) {
        this.list = list
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): MyAgiFilterItem {
        return list[position]
    }

    fun getList(): MutableList<MyAgiFilterItem> {
        // An empty adapter returns a fresh list it does not hold. Otherwise the adapter's own list
        // is returned after its positions are renumbered 0..n-1 to match the current order, e.g.
        // after drags.
        val listItems = if (this.list.isNotEmpty()) this.list else mutableListOf()
        listItems.forEachIndexed { index, filterItem ->
            filterItem.position = index
        }
        return listItems
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row of one adapter uses the same type: 0 for the selected layout, 1 for the
        // default layout.
        return if (isSelected) {
            0
        } else {
            1
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Records the bound index on the item itself, so positions track what is on screen until
        // `getList` renumbers them.
        getItem(position).position = position
        when (holder) {
            is SelectedViewHolder -> {
                holder.setData(getItem(position))
                // Only `ACTION_DOWN` requests a drag, so a row starts dragging as soon as it is
                // touched. Returning false leaves the touch for the view's other handlers.
                holder.parentView.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        listener.requestDrag(holder)
                    }
                    false
                }
            }

            is DefaultViewHolder -> {
                holder.setData(getItem(position))
                holder.parentView.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        listener.requestDrag(holder)
                    }
                    false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: BaseViewHolder
        when (viewType) {
            0 -> {
                val view =
                    MyAgiFilterSelectedListViewBinding.inflate(inflater, parent, false)
                holder = SelectedViewHolder(view, listener())
            }

            else -> {
                val view =
                    MyAgiFilterListViewBinding.inflate(inflater, parent, false)
                holder = DefaultViewHolder(view, listener())
            }
        }
        return holder
    }

    /**
     * Moves the item by adjacent swaps so the items in between shift by one. Moving 1 to 3 in
     * [A,B,C,D] swaps (1,2) then (2,3), giving [A,C,D,B]. Moving 3 to 1 swaps (3,2) then (2,1),
     * giving [A,D,B,C].
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    private fun listener(): BaseViewHolder.Listener = object : BaseViewHolder.Listener {

        override fun onItemAddOrRemove(position: Int, isSelected: Boolean) {
            // The flag passed on comes from the holder: true from the remove button, false from
            // the add button.
            listener.addOrRemoveListener(list[position], isSelected)
        }
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Every inflated layout for these holders must contain `filter_item_container` and
         * `title_view`.
         */
        val parentView: ConstraintLayout = itemView.findViewById(R.id.filter_item_container)
        private val titleView = itemView.findViewById<MaterialTextView>(R.id.title_view)

        fun setData(item: MyAgiFilterItem) {
            // Uppercases only the first character, using the device's default locale.
            titleView.text =
                item.name.capitalize(Locale.getDefault())
        }

        interface Listener {
            fun onItemAddOrRemove(position: Int, isSelected: Boolean)
        }
    }

    class DefaultViewHolder(val view: MyAgiFilterListViewBinding, listener: BaseViewHolder.Listener) :
        BaseViewHolder(view.root) {

        init {
            view.btnAdd.setOnClickListener {
                // `adapterPosition` is `NO_POSITION` while the holder is detached or awaiting
                // layout, so a tap at that moment is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemAddOrRemove(adapterPosition, false)
                }
            }
            // Creating the holder needs `SDKParams.colors` to supply a string `Color.parseColor`
            // accepts. The same applies to the remove-button color below.
            view.btnAdd.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(SDKParams.colors?.plusFilterBackground)
            )
        }
    }

    class SelectedViewHolder(
        val view: MyAgiFilterSelectedListViewBinding,
        listener: BaseViewHolder.Listener
    ) :
        BaseViewHolder(view.root) {

        init {
            view.btnRemove.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemAddOrRemove(adapterPosition, true)
                }
            }
            view.btnRemove.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(SDKParams.colors?.minusFilterBackground)
            )
        }
    }
}
