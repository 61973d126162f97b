/*
 * Fetches the news feed, details, bundles, tags, collections, suggestions and related items from
 * NewsRepository, and manages the offline news table through its DAO. Network calls share one
 * pattern: the repository Single runs on the IO pool with results on the main thread, its handlers
 * receive the listener and this model, and the subscription joins disposables. Offline calls set
 * up the same thread switch inline and branch on whether the DAO found a row. Suggestion requests
 * also keep their own handle, so a newer input cancels the older request.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import org.json.JSONObject
import android.app.Application
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.api.repositories.NewsRepository
import com.android.sdk.agiprima.api.service.AgiApiService
import com.android.sdk.agiprima.database.AppDatabase
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.sdk.ApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class MainViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Handle of the latest suggestion request; it is also held in disposables, so clearing the
     * model cancels it either way.
     */
    private var searchDisposable: Disposable? = null

    companion object {
        const val version = 0
    }

    val offlineDao = AppDatabase.getDatabase(application).offlineNewsDao()
    private val service: AgiApiService = ApiClient.getService(application.applicationContext)
    private val newsRepository = NewsRepository(service, application)

    /**
     * A null cursor or start date is passed through to the repository unchanged.
     */
    fun getNews(cursor: String? = null, startDate: String? = null, listener: (JSONObject) -> Unit) {
        disposables.add(
            applyIoSchedulers(newsRepository.getNewsFeed(cursor, startDate)).subscribeBy(
                onSuccess = GetNewsResponse(listener, this),
                onError = GetNewsError(listener, this)
            )
        )
    }

    fun getNewsDetail(newsId: String, listener: (JSONObject) -> Unit) {
        disposables.add(
            applyIoSchedulers(newsRepository.getNewsItem(R.string.show, newsId, true))
                .subscribeBy(
                    onSuccess = GetNewsDetailResponse(listener, this),
                    onError = GetNewsDetailError(listener, this)
                )
        )
    }

    fun getNewsBundle(newsId: String, listener: (JSONObject) -> Unit) {
        disposables.add(
            applyIoSchedulers(newsRepository.getNewsDetail(newsId, R.string.bundle)).subscribeBy(
                onSuccess = GetNewsBundleResponse(listener, this),
                onError = GetNewsBundleError(listener, this)
            )
        )
    }

    fun getTopTags(id: String?, listener: (JSONObject) -> Unit) {
        disposables.add(
            applyIoSchedulers(newsRepository.getNewsByCollection(id)).subscribeBy(
                onSuccess = GetTopTagsResponse(listener, this),
                onError = GetTopTagsError(listener, this)
            )
        )
    }

    fun getMyAgiCollection(params: LinkedHashMap<String, String>, listener: (JSONObject) -> Unit) {
        disposables.add(
            applyIoSchedulers(newsRepository.getNewsWithQuery(params)).subscribeBy(
                onSuccess = GetMyAgiCollectionResponse(listener, this),
                onError = GetMyAgiCollectionError(listener, this)
            )
        )
    }

    /**
     * Disposing searchDisposable after disposables has no further effect, because disposing an
     * already disposed handle does nothing.
     */
    override fun onCleared() {
        disposables.dispose()
        searchDisposable?.dispose()
    }

    fun getSuggestions(input: String, listener: (JSONObject) -> Unit) {
        // Drop the pending request so only the latest input is answered
        if (searchDisposable != null && !searchDisposable!!.isDisposed) {
            searchDisposable!!.dispose()
        }

        // Typing a, then ab: the request for a is disposed before the one for ab starts, so the
        // handler for a never runs, even if its response has already arrived on the IO thread.
        searchDisposable = applyIoSchedulers(newsRepository.searchNews(input, R.string.autocomplete))
            .subscribeBy(
                onSuccess = GetSuggestionsResponse(listener, this),
                onError = GetSuggestionsError(listener, this)
            )
        disposables.add(searchDisposable!!)
    }

    fun getRelatedJson(newsId: String, listener: (JSONObject) -> Unit) {
        disposables.add(
            applyIoSchedulers(newsRepository.getNewsArticle(newsId, R.string.related)).subscribeBy(
                onSuccess = GetRelatedJsonResponse(listener, this),
                onError = GetRelatedJsonError(listener, this)
            )
        )
    }

    /**
     * getFavorites emits through onNext, and each emission goes to the success handler. The
     * completion handler runs when the stream ends; for a stream that emits nothing, it is the
     * only callback.
     */
    fun getOfflineList(listener: (List<NewsOffline>) -> Unit) {
        disposables.add(offlineDao.getFavorites()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = GetOfflineListError(this),
                onComplete = GetOfflineListEmpty(listener),
                onNext = GetOfflineListSuccess(listener)
            ))
    }

    /**
     * getItemById is a Maybe: a matching row goes to onSuccess, and no row completes empty and
     * goes to the completion handler that holds onFailed. A database error goes to the error
     * handler, which also holds onFailed.
     */
    fun getOfflineItem(newsId: String, onSuccess: (NewsOffline) -> Unit, onFailed: () -> Unit) {
        disposables.add(
            offlineDao.getItemById(newsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = GetOfflineItemError(this, onFailed),
                    onComplete = GetOfflineItemFailed(onFailed),
                    onSuccess = GetOfflineItemSuccess(onSuccess)
                )
        )
    }

    /**
     * hit.id must be non-null, or the !! throws before any query starts. The lookup picks the
     * path: an existing row sends hit and json to InsertOrUpdateOfflineUpdate, while an empty
     * result sends them to InsertOrUpdateOfflineSubscribe.
     */
    fun insertOrUpdateOffline(hit: Hit, json: String) {
        disposables.add(
            offlineDao.getItemById(hit.id!!)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = InsertOrUpdateOfflineError(this),
                    onComplete = InsertOrUpdateOfflineSubscribe(this, hit, json),
                    onSuccess = InsertOrUpdateOfflineUpdate(this, hit, json)
                )
        )
    }

    /**
     * The delete reports only completion or error; onSuccess is given only to the completion
     * handler, so the error path cannot call it.
     */
    fun deleteOffline(onSuccess: () -> Unit) {
        disposables.add(
            offlineDao.deleteOffline()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = DeleteOfflineError(this),
                    onComplete = DeleteOfflineComplete(this, onSuccess)
                )
        )
    }
}
