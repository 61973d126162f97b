/*
 * Binds one article row in a RecyclerView: the constructor sends row clicks to the listener,
 * setData(Hit) passes the image, title and date to DataBinding helpers, and setData(NewsOffline)
 * shows the favorite button, then builds a Hit from the stored JSON with ValidationUtils and binds
 * it.
 */
package com.android.sdk.agiprima.adapters.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.dataBinding.DataBinding
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.databinding.ArticlesListViewBinding
import com.android.sdk.agiprima.listeners.OnItemClickListener
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.utils.ValidationUtils

class ArticlesViewHolder(
    val view: ArticlesListViewBinding,
    listener: OnItemClickListener
) : RecyclerView.ViewHolder(view.root) {
    init {

       view.root.setOnClickListener { v: View ->
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(adapterPosition, v)
            }
        }
    }

    fun setData(hit: Hit) {

        DataBinding.setNewsImage(view.imageView,hit)
        DataBinding.setHtmlText(view.titleView,hit.title)
        DataBinding.setArticleDate(view.updatedAt,hit.pubdate)
    }

    fun setData(news: NewsOffline) {
        view.btnFavorite.visibility=View.VISIBLE
        setData(ValidationUtils.validateHit(news.json))
    }
}
