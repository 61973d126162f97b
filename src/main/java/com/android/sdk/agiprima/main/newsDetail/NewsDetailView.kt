/*
 * Declares the contract a news detail screen implements on top of BaseView. It receives data as
 * Hit models, JSONObject payloads or a local File, looks items up by id through callbacks, and
 * posts a NewsItemExtra status.
 */
package com.android.sdk.agiprima.main.newsDetail

import com.android.sdk.agiprima.enums.NewsItemExtra
import com.android.sdk.agiprima.main.base.BaseView
import com.android.sdk.agiprima.models.Hit
import org.json.JSONObject
import java.io.File

/**
 * The request methods pass their result to a callback that takes a JSONObject.
 */
interface NewsDetailView : BaseView {
    fun loadIndexFile(indexFile: File)
    fun loadDigitalArticle(hit: Hit, json: JSONObject)
    fun loadMoreTakes(json: JSONObject)
    fun requestItemDetail(newsId: String, listener: (JSONObject) -> Unit)
    /**
     * Takes only a Hit, with no JSON payload, unlike the load methods beside it.
     */
    fun relaunchNested(hit: Hit)
    fun loadRelatedArticles(hit: Hit, json: JSONObject)
    fun fetchNewsItem(newsId: String, listener: (JSONObject) -> Unit)
    fun postStatus(status: NewsItemExtra, tag: String)
    fun updateFavoriteIcon()
}
