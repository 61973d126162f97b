package com.android.sdk.agiprima.main.newsDetail

import com.android.sdk.agiprima.enums.NewsItemExtra
import com.android.sdk.agiprima.main.base.BaseView
import com.android.sdk.agiprima.models.Hit
import org.json.JSONObject
import java.io.File

/**
 * The request methods pass their result to a callback that takes a nullable JSONObject, so every
 * completion must handle null.
 */
interface NewsDetailView : BaseView {
    fun insetIntoFavorite(hit: Hit, type: String)
    fun reloadView(hit: Hit)
    fun startFilter(extra: NewsItemExtra, path: String)
    fun updateFavoriteIcon()
    fun setHitItem(hit: Hit)
    fun getRelatedJson(token: String, completion: (JSONObject?) -> Unit)
    fun injectRelated(hit: Hit, json: JSONObject)
    fun loadFile(file: File)
    fun requestNewsItem(newsURL: String, completion: (JSONObject?) -> Unit)
    fun injectJson(hit: Hit, json: JSONObject)

    fun requestMoreArticles(token: String, completion: (JSONObject?) -> Unit)
    fun injectLoadMoreArticles(json: JSONObject)
}
