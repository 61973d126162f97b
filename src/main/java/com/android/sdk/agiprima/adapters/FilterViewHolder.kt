package com.android.sdk.agiprima.adapters

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.sdk.agiprima.R
import com.google.android.material.textview.MaterialTextView

/**
 * Base class for ViewHolder objects representing a MyAgi filter item.
 *
 */
abstract class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Container of the item
     */
    val container: ConstraintLayout = itemView.findViewById(R.id.filter_item_container)

    /**
     * Item's name
     */
    val title = itemView.findViewById<MaterialTextView>(R.id.title_view)
}
