/*
 * Declares what a presenter can ask its screen to do, extending Mosby's MvpView: show messages,
 * dialogs and progress, hide the keyboard, navigate, and store or fetch offline news items.
 */
package com.android.sdk.agiprima.main.base

import com.android.sdk.agiprima.database.offlineNews.NewsOffline

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BaseView : MvpView {


    fun finish()

    fun showMessage(message: Int)

    fun showResult(cancelable: Boolean, message: String)

    fun showLoading()

    fun insertOffline(table: NewsOffline)
    /**
     * Returns the lookup through callbacks rather than a value; onSuccess receives the found item,
     * while onError gets no details.
     */
    fun getOfflineItem(id: String, onSuccess: (NewsOffline) -> Unit, onError: () -> Unit)

    fun showToast(resourceId: Int)
    fun showToast(msg: String)
    fun showCloseDialog(message: String, closeOnError: Boolean = false)
    fun showCloseDialog(resourceId: Int, message: String, closeOnError: Boolean = false)
    fun showProgress()
    fun showProgress(resourceId: Int)
    fun showProgress(resMsgId: Int, tryOfflineId: Int)
    fun hideProgress()
    fun hideKeyboard()
    fun startMainActivity()
}
