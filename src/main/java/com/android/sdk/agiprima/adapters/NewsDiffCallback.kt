package com.android.sdk.agiprima.adapters

import androidx.recyclerview.widget.DiffUtil
import com.android.sdk.agiprima.database.offlineNews.NewsOffline

/**
 * Callback for calculating the diff between two non-null items in a list.
 */
class NewsDiffCallback : DiffUtil.ItemCallback<NewsOffline>() {

    /**
     * Identity is the id alone, matching the stable id FavoriteAdapter derives from it.
     */
    override fun areItemsTheSame(oldItem: NewsOffline, newItem: NewsOffline): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Relies on NewsOffline equality.
     */
    override fun areContentsTheSame(oldItem: NewsOffline, newItem: NewsOffline): Boolean {
        return oldItem == newItem
    }
}
