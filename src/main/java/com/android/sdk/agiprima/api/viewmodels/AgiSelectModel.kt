package com.android.sdk.agiprima.api.viewmodels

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
    private val fileUtils = OfflineCache(application.applicationContext)

    /**
     * The file name and folder are worked out before subscribing, and both callbacks receive them.
     */
    private fun downloadFile(fileUrl: String, listener: (Any) -> Unit) {
        // The zip MIME type supplies the extension when the URL carries none.
        val fileName = URLUtil.guessFileName(fileUrl, null, "application/zip")
        val folderName = fileUtils.getFolderName(fileName)
        disposables.add(
            applyIoSchedulers(repository.downloadFile(fileUrl)).subscribeBy(
                onSuccess = downloadFileOnSuccess(this, fileName, listener, folderName),
                onError = downloadFileOnError(this, fileName, folderName, listener)
            )
        )
    }

    /**
     * Calls the service directly through the repository's apiService rather than through a
     * repository helper.
     */
    fun getTagsJson(fileUrl: String, listener: (Any) -> Unit) {
        disposables.add(
            applyIoSchedulers(repository.apiService.downloadFileByUrl(fileUrl)).subscribeBy(
                onSuccess = getTagsJsonOnSuccess(listener, this),
                onError = getTagsJsonOnError(listener, this)
            )
        )
    }

    /**
     * Uses the streaming download. The error callback also receives fileUrl.
     */
    fun checkHead(fileUrl: String, listener: (Any) -> Unit) {
        val fileName = URLUtil.guessFileName(fileUrl, null, "application/zip")
        val folderName = fileUtils.getFolderName(fileName)
        disposables.add(
            applyIoSchedulers(repository.downloadFileStream(fileUrl)).subscribeBy(
                onSuccess = checkHeadOnSuccess(this, fileName, listener, folderName),
                onError = checkHeadOnError(this, fileName, listener, fileUrl, folderName)
            )
        )
    }
}
