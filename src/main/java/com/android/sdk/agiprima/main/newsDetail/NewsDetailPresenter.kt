/*
 * Turns JSON results and web-page events for a news detail screen into calls on
 * NewsDetailActivity. Each public handler wraps a private companion function in ifViewAttached and
 * passes it this presenter and the view explicitly. A server item result is parsed into a Hit,
 * shown, and saved for offline use. On error, the saved offline copy is tried first, and only if
 * that fails is an error message shown. resultJson is replaced by both the online and the offline
 * load paths.
 */
package com.android.sdk.agiprima.main.newsDetail

import com.android.sdk.agiprima.main.base.requestWithSuccess
import com.android.sdk.agiprima.main.base.requestWithDefaults
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.enums.NewsItemExtra
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.main.base.BasePresenter
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.utils.HitParser
import com.google.gson.Gson
import org.json.JSONObject
import java.io.File

class NewsDetailPresenter(context: NewsDetailActivity) : BasePresenter<NewsDetailView>(context) {
    /**
     * Holds the JSON of the last item shown, and is an empty object until one loads.
     */
    var resultJson: JSONObject = JSONObject()
    /**
     * Gates tag posting in dispatchWebEvent; nothing in this class sets it.
     */
    var tagsEnabled = false

    companion object {

        /**
         * Maps data.response to <cacheDir>/offline/<response>/index.html and opens it if it
         * exists; any other outcome only shows the loading state.
         */
        private fun openOfflineFile(presenter: NewsDetailPresenter, result: JSONObject, v: NewsDetailView) {
            presenter.requestWithDefaults(result, onSuccess = {
                val item = it.getJSONObject("data")
                if (item.has("response")) {
                    val response = item.getString("response")
                    // Offline copies live under <cacheDir>/offline/<response>/index.html
                    val directory = presenter.context.cacheDir
                    var storageDir = File(directory, "offline")
                    if (!storageDir.exists()) {
                        storageDir.mkdir()
                    }
                    // The canonical root is taken before response is appended, so a response like
                    // "../x" resolves outside offlineRoot and the check on the next branch rejects
                    // it.
                    val offlineRoot = storageDir.canonicalFile
                    storageDir = File(storageDir, response)
                    if (!storageDir.canonicalFile.startsWith(offlineRoot)) {
                        (v as NewsDetailActivity).showLoading()
                    } else {
                        // mkdir creates one level only, so a response with missing parent folders
                        // leaves the directory absent and the file check below fails.
                        if (!storageDir.exists()) {
                            storageDir.mkdir()
                        }
                        val finalFile = File(storageDir, "index.html")
                        // Only an existing regular file is loaded; a missing file or a directory
                        // named index.html falls back to showLoading.
                        if (finalFile.exists() && finalFile.isFile) {
                            (v as NewsDetailActivity).loadIndexFile(finalFile)
                        } else {
                            (v as NewsDetailActivity).showLoading()
                        }
                    }
                } else {
                    (v as NewsDetailActivity).showLoading()
                }
            }, onError = {
                (v as BaseActivity<*, *>).showResult(true, presenter.context.getString(R.string.error_downloading_resource))
            })
        }

        private fun showArticleIfData(result: JSONObject, hit: Hit, v: NewsDetailView) {
            // Related articles load only for a non-empty data object; getJSONObject throws if data
            // is present but not an object.
            if (result.has("data") && result.getJSONObject("data").length() > 0) {
                (v as NewsDetailActivity).loadRelatedArticles(hit, result)
            }
        }

        private fun dispatchWebEvent(result: JSONObject, presenter: NewsDetailPresenter, v: NewsDetailView) {
            // Both action and data are required; a missing key throws JSONException before any
            // branch runs.
            val action = result.getString("action")
            val data = result.getJSONObject("data")
            if (presenter.tagsEnabled && result.has("data") && result.getJSONObject("data").has("tag")) {
                // "content_tags" maps to CONTENT_TAG; every other action that carries a tag maps
                // to TAG.
                val tagStatus: NewsItemExtra = if (action == "content_tags") NewsItemExtra.CONTENT_TAG else NewsItemExtra.TAG
                val tag = data.getString("tag")
                (v as NewsDetailActivity).postStatus(tagStatus, tag)
            }
            // Tag posting above and the loading below are independent, so one event can do both.
            if (action == "loadMoreArticles" && data.has("kpm3id")) {
                // For example, kpm3id "123" is requested as "agi:sur:123".
                val idToLoad = "agi:sur:" + data.getString("kpm3id")
                (v as NewsDetailActivity).fetchNewsItem(idToLoad) { resultJSON ->
                    presenter.requestWithSuccess(resultJSON) {
                        (v as NewsDetailActivity).loadMoreTakes(resultJSON)
                    }
                }
            } else if (action == "loadArticle" && data.has("kpm3id")) {
                val type = data.optString("type")
                val idToLoad = data.getString("kpm3id")
                // Only type "take" gets the agi:sur: prefix; any other type, including a missing
                // one (optString gives ""), uses agi:agiselection:.
                val modifiedId = if (type == "take") "agi:sur:$idToLoad" else "agi:agiselection:$idToLoad"
                (v as NewsDetailActivity).requestItemDetail(modifiedId) { resultJSON ->
                    presenter.requestWithSuccess(resultJSON) { itemJson ->
                        val data = itemJson.getString("data")
                        val hit = Gson().fromJson(data, Hit::class.java)
                        hit?.let {
                            // The id from the payload wins, with the prefixed request id as
                            // fallback; isAgiSelect matches the prefix chosen above.
                            it.id = hit.id ?: modifiedId
                            it.isAgiSelect = type != "take"
                            (v as NewsDetailActivity).relaunchNested(it)
                        }
                    }
                }
            }
        }

        private fun loadNewsItem(presenter: NewsDetailPresenter, result: JSONObject, hit: Hit, v: NewsDetailView) {
            // The hit is assigned to the activity before the favorite icon and article load run;
            // related articles are fetched only when the parsed hit has an id, and the full result
            // is stored for loadOffline to re-parse.
            presenter.requestWithDefaults(result, onSuccess = {
                presenter.resultJson = result
                (v as NewsDetailActivity).showLoading()
                val hit = HitParser.parseHit(result.toString())
                (v as NewsDetailActivity).hit = hit
                v.updateFavoriteIcon()
                v.loadDigitalArticle(hit, result)
                hit.id?.let {
                    (v as NewsDetailActivity).mainViewModel.getRelatedJson(it) {json ->
                        presenter.showArticle(hit, json)
                    }
                }
                (v as NewsDetailActivity).mainViewModel.insertOrUpdateOffline(hit, result.toString())
            }, onError = {
                presenter.handleOffline(hit) {
                    // Reached only after the offline copy failed: error code "103" shows the
                    // not-available-offline text, otherwise the error text from
                    // requestWithDefaults is shown.
                    if (result.has("error") &&
                        result.getJSONObject("error").length() > 0 &&
                        result.getJSONObject("error").has("code") &&
                        result.getJSONObject("error").getString("code") == "103") {
                        (v as BaseActivity<*, *>).showResult(true, presenter.context.getString(R.string.info_article_not_available_offline))
                    } else {
                        (v as BaseActivity<*, *>).showResult(true, it)
                    }
                }
            })
        }

        private fun loadOffline(hit: Hit, presenter: NewsDetailPresenter, onError: () -> Unit, v: NewsDetailView) {
            // The hit must carry an id; a null id throws here.
            val id = hit.id!!
            (v as NewsDetailActivity).loadOfflineItem(id, {
                (v as NewsDetailActivity).showLoading()
                presenter.resultJson = JSONObject(it.json)
                val hit = HitParser.parseHit(it.json)
                // The favorite flag comes from the offline record, not from the stored JSON.
                hit.isFavorite = it.favorite
                (v as NewsDetailActivity).hit = hit
                v.updateFavoriteIcon()
                v.loadDigitalArticle(hit, presenter.resultJson)
            }, onFailed = {
                onError.invoke()
            })
        }
    }

    fun handleFileResult(result: JSONObject) {
        ifViewAttached {
            openOfflineFile(this, result, it)
        }
    }

    fun showArticle(hit: Hit, result: JSONObject) {
        ifViewAttached {
            showArticleIfData(result, hit, it)
        }
    }

    fun handleWebEvents(jsonObject: JSONObject) {
        ifViewAttached {
            dispatchWebEvent(jsonObject, this, it)
        }
    }

    /**
     * The passed hit is used only for the offline fallback; on success the hit is re-parsed from
     * result.
     */
    fun handleNewsItemResult(hit: Hit, result: JSONObject) {
        ifViewAttached {
            loadNewsItem(this, result, hit, it)
        }
    }

    /**
     * onError runs only if loadOfflineItem reports failure.
     */
    fun handleOffline(hit: Hit, onError: () -> Unit) {
        ifViewAttached {
            loadOffline(hit, this, onError, it)
        }
    }
}
