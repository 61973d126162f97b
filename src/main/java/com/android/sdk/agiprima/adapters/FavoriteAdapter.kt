/*
 * Shows saved offline news items in a RecyclerView and picks one of two row layouts from each
 * item's type string. Each row's stored JSON becomes a hit for binding. Both holder kinds share a
 * click listener that reads items back through getItemAt and reaches the fragment held in
 * listener.
 */
package com.android.sdk.agiprima.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.sdk.agiprima.adapters.viewHolders.HitViewHolder
import com.android.sdk.agiprima.adapters.viewHolders.ImageHitViewHolder
import com.android.sdk.agiprima.databinding.ArticleListItemBinding
import com.android.sdk.agiprima.databinding.NewsListItemBinding
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.main.profile.favorite.FavoriteFragment
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.utils.HitParser
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

/**
 * Adapter for the, wait for it, favorite items ;)
 *
 */
@Instrumented
class FavoriteAdapter(val listener: FavoriteFragment) :
    ListAdapter<NewsOffline, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    init {
        // Stable ids let RecyclerView keep views matched to items across list updates, and
        // getItemId supplies them.
        setHasStableIds(true)
    }

    /**
     * Exposes the item at [position] to the item click listener.
     */
    fun getItemAt(position: Int): NewsOffline = getItem(position)

    /**
     * Return a stable id for each item, taken from the hash code of [NewsOffline.id].
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Type "agi:agiselection" maps to 1, and every other value, including "agi:sur", maps to
        // 0. onCreateViewHolder inflates the news layout for 0 and the article layout for anything
        // else.
        return when (getItem(position).type) {
            "agi:sur" -> 0
            "agi:agiselection" -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is HitViewHolder) {
            val hit = getItem(position)
            holder.binding.favoriteButton.visibility = View.VISIBLE
            // For the plain layout the hit sits as a string under the "data" key of the saved
            // JSON, so that string is parsed with Gson; a null result leaves the row unbound.
            val json = JSONObject(hit.json)
            val hitData = GsonInstrumentation.fromJson(Gson(), json.getString("data"), Hit::class.java)
            if (hitData != null) {
                holder.bind(hitData)
            }
        } else if (holder is ImageHitViewHolder) {
            val hit = getItem(position)
            holder.binding.favoriteButton.visibility = View.VISIBLE
            // The article layout instead hands the whole stored JSON to HitParser.
            holder.bind(HitParser.parseHit(hit.json))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = NewsListItemBinding.inflate(inflater, parent)
                HitViewHolder(binding, FavoriteItemClickListener(this))
            }

            else -> {
                val binding = ArticleListItemBinding.inflate(inflater, parent)
                ImageHitViewHolder(binding, FavoriteItemClickListener(this))
            }
        }
    }

}
