/*
 * Binds one news row: row clicks reach the listener with the adapter position, setData(Hit) writes
 * the title text and hands the title, date and Hit to DataBinding for background, date, tags and
 * title color, and setData(NewsOffline) shows the favorite button before binding the Hit stored
 * under the JSON "data" key.
 */
package com.android.sdk.agiprima.adapters.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.dataBinding.DataBinding
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.databinding.NewsListViewBinding
import com.android.sdk.agiprima.listeners.OnItemClickListener
import com.android.sdk.agiprima.models.Hit
import com.google.gson.Gson

import org.json.JSONObject

class NewsViewHolder(
    val view: NewsListViewBinding,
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

        DataBinding.setNewsItemBgColor(view.newsItem,hit.title)
        view.titleView.text=hit.title
        DataBinding.setNewsDate(view.dateView,hit.pubdate)
        DataBinding.setNewItemTags(view.tagsView,hit)
        DataBinding.setNewsItemTitleColor(view.titleView,hit.title)
    }

    fun setData(news: NewsOffline) {
        view.btnFavorite.visibility=View.VISIBLE
        val jsonObject = JSONObject(news.json)
        val gson = Gson()
        // getString throws JSONException if "data" is absent, and the let below skips binding when
        // Gson yields null.
        val article = gson.fromJson(jsonObject.getString("data"), Hit::class.java)
        article?.let { setData(it) }
    }
}
