/*
 * Starts network work for a downloadable file and its tag data, handing each outcome to a listener
 * that takes a JSONObject. Each call wraps a repository Single in applyIoSchedulers, so the
 * request runs on the IO pool and its handler runs on the main thread. The subscription is added
 * to the shared disposables, so onCleared cancels it. downloadFile and checkHead derive the same
 * fileName and folderName from the URL and give both to their success and error handlers.
 */
package com.android.sdk.agiprima.api.viewmodels

import org.json.JSONObject
import android.app.Application
import android.webkit.URLUtil
import com.android.sdk.agiprima.api.repositories.FileRepository
import com.android.sdk.agiprima.api.service.AgiApiService
import com.android.sdk.agiprima.sdk.ApiClient
import com.android.sdk.agiprima.utils.OfflineCache
import io.reactivex.rxjava3.kotlin.subscribeBy

class AgiSelectModel(application: Application) : BaseViewModel(application) {
    private val service: AgiApiService =
        ApiClient.getService(application.applicationContext)
    private val repository = FileRepository(service, application)
    val fileUtils = OfflineCache(application.applicationContext)

    fun downloadFile(fileUrl: String, listener: (JSONObject) -> Unit) {
        // With no content disposition, guessFileName takes the last path segment of the URL, so a
        // URL ending in /pack.zip gives pack.zip; application/zip is the MIME type it falls back
        // on for an extension.
        val fileName = URLUtil.guessFileName(fileUrl, null, "application/zip")
        val folderName = OfflineCache.stripExtension(fileName)
        disposables.add(
            applyIoSchedulers(repository.downloadFile(fileUrl)).subscribeBy(
                onSuccess = DownloadFileResponseCallback(this, fileName, folderName, listener),
                onError = DownloadFileErrorCallback(this, fileName, listener, folderName)
            )
        )
    }

    fun getTagsJson(fileUrl: String, listener: (JSONObject) -> Unit) {
        disposables.add(
            applyIoSchedulers(repository.apiService.downloadFileByUrl(fileUrl)).subscribeBy(
                onSuccess = GetTagsJsonResponseCallback(listener, this),
                onError = GetTagsJsonErrorCallback(listener, this)
            )
        )
    }

    /**
     * Sends a HEAD request instead of a download, and also passes the URL itself to the success
     * handler.
     */
    fun checkHead(fileUrl: String, listener: (JSONObject) -> Unit) {
        val fileName = URLUtil.guessFileName(fileUrl, null, "application/zip")
        val folderName = OfflineCache.stripExtension(fileName)
        disposables.add(
            applyIoSchedulers(repository.headFile(fileUrl)).subscribeBy(
                onSuccess = CheckHeadResponseCallback(this, fileName, listener, fileUrl, folderName),
                onError = CheckHeadErrorCallback(this, fileName, listener, folderName)
            )
        )
    }
}
