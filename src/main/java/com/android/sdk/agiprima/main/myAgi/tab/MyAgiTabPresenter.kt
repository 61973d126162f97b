/*
 * Turns two kinds of network results into short hit lists for the attached MyAgiTabFragment, with
 * an offline cache as a fallback. handleSelect and handleSur stop the pull-to-refresh spinner and
 * then branch through requestWithDefaults. On success, the raw result goes to handleSelectResult
 * or handleSurResult and is cached. On error, the matching offline method reloads the cached JSON
 * under a tag-specific key and runs it through the same result handler without caching it again.
 * Each method runs only while a view is attached.
 */
package com.android.sdk.agiprima.main.myAgi.tab

import com.android.sdk.agiprima.main.base.requestWithDefaults
import com.android.sdk.agiprima.main.base.requestWithSuccess
import android.content.Context
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.main.base.BasePresenter
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.models.News
import com.google.gson.Gson
import org.json.JSONObject

class MyAgiTabPresenter(context: Context) : BasePresenter<MyAgiTabView>(context) {

    /**
     * The tag picks the cache key, so each tag keeps its own saved result.
     */
    fun handleSelect(tag: String, result: JSONObject) {
        ifViewAttached { view -> with(view as MyAgiTabFragment) {
            requestWithDefaults(result, onSuccess =
                {
                    mBinding.swipeContainer.isRefreshing = false
                    showLoading()
                    handleSelectResult(result, tag, true)
                }, onError = {
                    mBinding.swipeContainer.isRefreshing = false
                    handleSelectOffline(tag) {
                        // Stay silent when the result already carries an error code
                        if (!(result.has("error") && result.getJSONObject("error").length() > DEFAULT_VALUE && result.getJSONObject("error").has("code") || result.optJSONObject("error")?.optString("code") == "103")) {
                            // Since && binds tighter than ||, this is skipped when the error
                            // object is non-empty and has a code, or when its code is "103".
                            showResult(false, it)
                        }
                    }
                })
        }}
    }

    /**
     * onFailed runs when loadOfflineItem finds nothing for the key.
     */
    fun handleSelectOffline(tag: String, onFailed: () -> Unit) {
        ifViewAttached { view -> with(view as MyAgiTabFragment) {
            loadOfflineItem("MY_AGI_SELECT_$tag", {
                showLoading()
                // If the cached text does not parse, nothing is shown and onFailed is not called.
                parseJsonObject(it.json)?.let {
                    // Passing false keeps the cached copy from being saved over itself.
                    handleSelectResult(it, tag, false)
                }
            }, {
                onFailed()
            })
        }}
    }

    /**
     * Unlike handleSelect, an offline failure here always reaches showResult.
     */
    fun handleSur(tag: String, result: JSONObject) {
        ifViewAttached { view -> with(view as MyAgiTabFragment) {
            requestWithDefaults(result, onSuccess =
                {
                    mBinding.swipeContainer.isRefreshing = false
                    showLoading()
                    handleSurResult(result, tag, true)
                }, onError = {
                    mBinding.swipeContainer.isRefreshing = false
                    handleSurOffline(tag) {
                        showResult(false, it)
                    }
                })
        }}
    }

    fun handleSurOffline(tag: String, onFailed: () -> Unit) {
        ifViewAttached { view -> with(view as MyAgiTabFragment) {
            loadOfflineItem("MY_AGI_SUR_$tag", {
                showLoading()
                parseJsonObject(it.json)?.let {
                    handleSurResult(it, tag, false)
                }
            }, {
                onFailed()
            })
        }}
    }

    /**
     * Hits are marked as selections before the list is trimmed.
     */
    fun handleSelectResult(result: JSONObject, tag: String, insertOffline: Boolean) {
        ifViewAttached { view -> with(view as MyAgiTabFragment) {
            requestWithSuccess(result) {
                val allHits = Gson().fromJson(it.getString("data"), News::class.java)
                val hits = ArrayList<Hit>()
                if (allHits.hits.isNotEmpty()) {
                    // map is used only for its side effects; for entries with ids [null, 7, 9],
                    // the hit id becomes 7.
                    allHits.hits.map { hit ->
                        hit.id = hit.entries?.mapNotNull { it.id }?.firstOrNull()
                        hit.isAgiSelect = true
                    }
                    // With five hits, only the first three are kept; fewer are kept as they are.
                    hits.addAll(allHits.hits.take(3))
                }
                // An empty list is still passed, so an empty response clears the selection list.
                setAgiSelectionList(hits)
                // The whole raw response is stored, not just the trimmed hits.
                if (insertOffline) saveOfflineNews(NewsOffline("MY_AGI_SELECT_$tag", result.toString()))
            }
        }}
    }

    /**
     * Sur hits keep their parsed ids and are not marked as selections.
     */
    fun handleSurResult(result: JSONObject, tag: String, insertOffline: Boolean) {
        ifViewAttached { view -> with(view as MyAgiTabFragment) {
            requestWithSuccess(result) {
                val allHits = Gson().fromJson(result.getString("data"), News::class.java)
                val hits = ArrayList<Hit>()
                if (allHits.hits.isNotEmpty()) {
                    hits.addAll(allHits.hits.take(3))
                }
                setSurList(hits)
                if (insertOffline) saveOfflineNews(NewsOffline("MY_AGI_SUR_$tag", result.toString()))
            }
        }}
    }

    companion object {
        /**
         * Compared with the error object's length, so any non-empty error counts.
         */
        const val DEFAULT_VALUE = 0
    }
}
