/*
 * Loads a section's news list for the attached SectionDetailActivity, caches each successful
 * response, and falls back to that cache when the request fails. loadData sends its query through
 * the view's mainViewModel. On success, the listener parses the "data" field into news, shows it,
 * and stores the whole response under the key from buildKey. On error, the same key is read back
 * from offline storage and replayed through handleResult, so cached and live responses take one
 * parse path. The error message is shown only when nothing is cached.
 */
package com.android.sdk.agiprima.main.myAgi.sectionDetail

import com.android.sdk.agiprima.main.base.requestWithDefaults
import com.android.sdk.agiprima.main.base.requestWithSuccess
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.main.base.BasePresenter
import com.android.sdk.agiprima.models.News
import com.google.gson.Gson
import org.json.JSONObject

class SectionDetailPresenter(context: SectionDetailActivity) : BasePresenter<SectionDetailView>(context) {
    /**
     * Holds the most recently parsed response, replaced on each live or cached result.
     */
    var news: News? = null

    fun loadData(tag: String, type: String) {
        ifViewAttached { view ->
            view as SectionDetailActivity

            val listener = { result: JSONObject ->
                requestWithDefaults(
                    result,
                    onSuccess = {
                        view.newsAdapter.clear()
                        view.showLoading()
                        news = Gson().fromJson(
                            result.getString("data"),
                            News::class.java
                        )
                        news?.let {
                            view.setNewsList(it)
                            // Stores the full response rather than just its data field, so
                            // handleResult can later run it through requestWithSuccess as if it
                            // were live.
                            view.offlineViewModel.insertOrUpdateOffline(
                                NewsOffline(buildKey(tag, type), result.toString())
                            )
                        }
                    },
                    onError = { message ->
                        view.newsAdapter.clear()
                        view.loadOfflineItem(
                            itemId = buildKey(tag, type),
                            onSuccess = { newsOffline ->
                                parseJsonObject(newsOffline.json)?.let { handleResult(it) }
                            },
                            onFailed = {
                                view.showResult(cancelable = true, message = message)
                            }
                        )
                    }
                )
            }
            val queryParams: LinkedHashMap<String, String> = linkedMapOf()
            // Parameters are added only when both sectionType and tabItem are set; otherwise the
            // request goes out with an empty map. The tab value is sent as both tags[] and
            // content_tags[].
            view.sectionType?.let { section ->
                view.tabItem?.let {
                    queryParams["collection"] = section
                    queryParams["tags[]"] = it
                    queryParams["content_tags[]"] = it
                }
            }
            view.mainViewModel.getMyAgiCollection(queryParams, listener)
        }
    }

    /**
     * Displays a replayed cached response but does not store it again, unlike the success path in
     * loadData.
     */
    fun handleResult(result: JSONObject) {
        ifViewAttached { view ->
            requestWithSuccess(result) {
                view as SectionDetailActivity
                view.showLoading()
                news = Gson().fromJson(it.getString("data"), News::class.java)
                news?.let {
                    view.setNewsList(it)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_PAGE = 0

        // Key under which the section's response is stored for offline use
        fun buildKey(tag: String, type: String) : String {
            // For example, tag "abc" with type "agiselection" gives "MY_AGI_SELECT_abc". Every
            // other type, "sur" included, gets the "MY_AGI_SUR_" prefix, so those types share one
            // cache entry per tag.
            return when {
                type == "sur" -> {
                    "MY_AGI_SUR_" + tag
                }
                type == "agiselection" -> {
                    "MY_AGI_SELECT_" + tag
                }
                else -> {
                    "MY_AGI_SUR_" + tag
                }
            }
        }
    }
}
