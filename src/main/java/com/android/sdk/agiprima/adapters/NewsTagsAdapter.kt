/*
 * Shows news tags as cards whose selection the user toggles. Tapping the card or its action button
 * flips the item's isSelected and rebinds the row, which shows a check icon when selected. No
 * callback is told, so callers read the selection from items.
 */
package com.android.sdk.agiprima.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.databinding.CardButtonBinding
import com.android.sdk.agiprima.models.NewsFilerItem

import java.util.ArrayList

class NewsTagsAdapter : RecyclerView.Adapter<NewsTagViewHolder>() {

    var items: List<NewsFilerItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: NewsTagViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.view.textView.text = item.name
        // Resource id 0 clears the background, so unselected rows show no icon.
        holder.view.actionButton.setBackgroundResource(
            if (item.isSelected)
                R.drawable.ic_check
            else
                0
        )
        holder.view.actionButton.setOnClickListener {
            item.isSelected = !item.isSelected
            notifyItemChanged(position)
        }

        // Same toggle as the button, so the whole card is a tap target.
        holder.view.rootCard.setOnClickListener {
            item.isSelected = !item.isSelected
            notifyItemChanged(position)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewsTagViewHolder {
        return NewsTagViewHolder(
            CardButtonBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.news_tags_list_view,
                    parent,
                    false
                )
            )
        )
    }


}
