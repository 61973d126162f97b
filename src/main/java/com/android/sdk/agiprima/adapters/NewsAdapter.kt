/*
 * Renders a paged list of `Hit` items in one layout chosen at construction, article rows or news
 * rows, and asks for the next page when binding reaches the end. Callers append pages with
 * `addList`, which also ends the loading state, and set `totalItems` so paging stops once the list
 * reaches it. `updateItem` copies a changed favorite flag into the stored hit. Taps reach
 * `NewsListener` with the hit at the tapped position.
 */
package com.android.sdk.agiprima.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.adapters.viewHolders.ArticlesViewHolder
import com.android.sdk.agiprima.adapters.viewHolders.NewsViewHolder
import com.android.sdk.agiprima.databinding.ArticlesListViewBinding
import com.android.sdk.agiprima.databinding.NewsListViewBinding
import com.android.sdk.agiprima.listeners.OnItemClickListener
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.models.Hit

class NewsAdapter(
    private val isArticles: Boolean = false,
    private val showFirstImageOnly: Boolean = false,
    private val activity: BaseActivity<*, *>,
    private val listener: NewsListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list = mutableListOf<Hit>()

    /**
     * Set when a page request is sent and cleared only by `addList`, so binding the last row again
     * does not send a duplicate request.
     */
    private var isLoading = false
    private val visibleThreshold = 3
    /**
     * While this stays 0, `itemCount < totalItems` is false and no page is ever requested.
     */
    var totalItems = 0

    interface NewsListener {
        fun onNewsItemClick(hit: Hit)
        fun loadMoreNews()
    }


    init {
        setHasStableIds(true)
    }

    private fun getItem(position: Int): Hit {
        return list[position]
    }

    fun addList(list: List<Hit>) {
        // `notifyDataSetChanged` rebinds every row, and `isLoading` is cleared afterwards so the
        // next page can be requested.
        this.list.addAll(list)
        notifyDataSetChanged()
        isLoading = false
    }

    fun clearList() {
        // Skips the notify call when there is nothing to clear.
        if (list.isNotEmpty()) {
            this.list.clear()
            notifyDataSetChanged()
        }
    }

    fun updateItem(hit: Hit) {
        val foundHit = list.firstOrNull { it.id == hit.id }
        if (foundHit != null) {
            val index = list.indexOf(foundHit)
            if (index != -1) {
                // Only `isFavorite` is taken from the incoming hit. The stored object keeps its
                // other fields and is written back to its own slot.
                foundHit.isFavorite = hit.isFavorite
                list[index] = foundHit
                notifyItemChanged(index)
            }
        }
    }

    fun getMaxDate(): String? {
        return if (list.isNotEmpty()) {
            // Returns the first item's pubdate as stored, without comparing it to other items.
            // Returns null when empty.
            list.first().pubdate
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isArticles) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only the last row passes the first check. Example: 20 items, `totalItems` 50, binding
        // position 19 with no load pending requests the next page, because 20 <= 19 + 3.
        if (position >= itemCount - 1 && !isLoading && itemCount < totalItems && (itemCount
                    <= (position + visibleThreshold))
        ) {
            // Posted so `loadMoreNews` and any list change it causes run after the current bind
            // pass. When the network check fails, `isLoading` stays false, so binding the last row
            // again retries.
            activity.window.decorView.handler.post {
                if (activity.checkNetwork()) {
                    isLoading = true
                    listener.loadMoreNews()
                } else {
                    activity.showToast(R.string.internet_connection_failed)
                }
            }
        }

        when (holder) {

            is NewsViewHolder -> {
                holder.setData(getItem(position))
            }

            is ArticlesViewHolder -> {

                // Both branches set visibility because holders are recycled. Without the else, a
                // reused holder could keep a visible image.
                if (showFirstImageOnly) {
                    if (position == 0) {
                        holder.view.imageView.visibility = View.VISIBLE
                    } else {
                        holder.view.imageView.visibility = View.GONE
                    }
                }

                holder.setData(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val view =
                    ArticlesListViewBinding.inflate(inflater, parent, false)
                holder = ArticlesViewHolder(view, listener())
            }

            else -> {
                val view =
                    NewsListViewBinding.inflate(inflater, parent, false)
                holder = NewsViewHolder(view, listener())
            }
        }
        return holder
    }

    override fun getItemId(position: Int): Long {
        // A null id gives 0.
        return getItem(position).id?.hashCode()?.toLong() ?: 0
    }

    private fun listener(): OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            // The position comes from the holder at click time and indexes the current list.
            listener.onNewsItemClick(list[position])
        }
    }

    fun isEmpty(): Boolean {
        return list.isEmpty()
    }
}
