package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.main.base.BaseView
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.models.News
import com.android.sdk.agiprima.models.NewsFilerItem

interface NewsView : BaseView {

    fun requestData()
    fun loadNews()
    fun disableRefreshing()

    //Functions
    fun showNewsCounterView(alteredCount: Int)
    fun setNewsList(news: News)
    fun updateNewsItem(hit: Hit)
    /**
     * Callers that omit the flag get true, so the top tags are fetched when no filter is active
     * unless false is passed.
     */
    fun updateFilterView(filterItems: List<NewsFilerItem>, fetchTopTags: Boolean = true)
    fun setSectionsList(sections: List<NewsFilerItem>)
}
