/*
 * Opens the detail screen for a tapped favorite: reads the saved item at the clicked position,
 * parses its JSON into a hit and starts NewsDetailActivity from the adapter's fragment with the
 * hit as an extra.
 */
package com.android.sdk.agiprima.adapters

import android.content.Intent
import android.view.View
import com.android.sdk.agiprima.listeners.OnItemClickListener
import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity
import com.android.sdk.agiprima.utils.HitParser

class FavoriteItemClickListener(val adapter: FavoriteAdapter) : OnItemClickListener {
    override fun onItemClick(position: Int, view: View) {
        val offlineNews = adapter.getItemAt(position)
        val favoriteFragment = adapter.listener
        val hit = HitParser.parseHit(offlineNews.json)
        val newsDetailIntent = Intent(favoriteFragment.requireActivity(), NewsDetailActivity::class.java)
        newsDetailIntent.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
        favoriteFragment.startActivity(newsDetailIntent)
    }
}
