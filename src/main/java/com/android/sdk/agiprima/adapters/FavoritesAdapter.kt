/*
 * Shows saved offline news items in a `RecyclerView`, picking a news or article row layout from
 * each item's type string. Taps reach `FavoriteListener` as a `Hit` rebuilt from the item's stored
 * JSON. `ListAdapter` diffs each submitted list with `NewsDiffUtil`, matching rows by id and
 * comparing their contents with equals. Stable ids come from the id's hash.
 */
package com.android.sdk.agiprima.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.sdk.agiprima.adapters.viewHolders.ArticlesViewHolder
import com.android.sdk.agiprima.adapters.viewHolders.NewsViewHolder
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.databinding.ArticlesListViewBinding
import com.android.sdk.agiprima.databinding.NewsListViewBinding
import com.android.sdk.agiprima.listeners.OnItemClickListener
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.utils.ValidationUtils

class FavoritesAdapter(private val listener: FavoriteListener) :
    ListAdapter<NewsOffline, RecyclerView.ViewHolder>(NewsDiffUtil()) {

    init {
        setHasStableIds(true)
    }

    interface FavoriteListener {
        fun onClickItem(hit: Hit)
    }

    override fun getItemViewType(position: Int): Int {
        // `"agi:sur"` and any unrecognised type both map to 0, the news layout. Only
        // `"agi:agiselection"` maps to 1, which `onCreateViewHolder` turns into the article
        // layout.
        return when (getItem(position).type) {

            "agi:sur" -> 0

            "agi:agiselection" -> 1

            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is ArticlesViewHolder -> {
                holder.setData(getItem(position))
            }

            is NewsViewHolder -> {
                holder.setData(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {

            0 -> {
                val view =
                    NewsListViewBinding.inflate(inflater, parent, false)
                // Each holder gets its own click bridge, and the position it reports is looked up
                // in the current list at click time.
                NewsViewHolder(view, listener())
            }

            else -> {
                val view =
                    ArticlesListViewBinding.inflate(inflater, parent, false)
                ArticlesViewHolder(view, listener())
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Derived from the id's `hashCode`, so a row keeps the same stable id across list
        // submissions as long as its item keeps the same id.
        return getItem(position).id.hashCode().toLong()
    }

    class NewsDiffUtil : DiffUtil.ItemCallback<NewsOffline>() {

        override fun areItemsTheSame(
            oldItem: NewsOffline,
            newItem: NewsOffline
        ): Boolean {

            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: NewsOffline,
            newItem: NewsOffline
        ): Boolean {

            // Decides, through `NewsOffline`'s equals, whether a row already matched by id must be
            // rebound.
            return oldItem == newItem
        }
    }

    /**
     * Adapts the holders' position-based `OnItemClickListener` to `FavoriteListener`. It parses
     * the stored JSON of the item at the tapped position through `ValidationUtils.validateHit`.
     */
    private fun listener(): OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            listener.onClickItem(
                ValidationUtils.validateHit(
                    getItem(position).json
                )
            )
        }
    }

}
