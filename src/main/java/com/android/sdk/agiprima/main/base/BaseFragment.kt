/*
 * Gives MVP fragments the BaseView behaviour by forwarding nearly every call to the hosting
 * activity, cast to BaseActivity. The fragment must therefore be attached to a BaseActivity. When
 * it is detached, activity is null and the cast throws; a host of another type throws
 * ClassCastException. Offline news reads and writes use the host's offline view model, so the
 * host's onCreate must already have run.
 */
package com.android.sdk.agiprima.main.base

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter

abstract class BaseFragment<V : BaseView, P : MvpPresenter<V>> : MvpFragment<V, P>(), BaseView {

    val className = javaClass.simpleName

    /**
     * The toast uses the host activity as its context.
     */
    final override fun showMessage(message: Int) {
        Toast.makeText(this.activity as BaseActivity<*, *>, message, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        (this.activity as BaseActivity<*, *>).showLoading()
    }

    /**
     * Finishes the whole host activity, not only this fragment.
     */
    final override fun finish() {
        (this.activity as BaseActivity<*, *>).finish()
    }

    /**
     * Final, so subclasses cannot override onCreate; it sets the same vector flag as the activity
     * does.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    final override fun showResult(cancelable: Boolean, message: String) {
        (this.activity as BaseActivity<*, *>).showResult(cancelable, message)
    }

    /**
     * Writes through saveOfflineNews, which uses the host activity's view model rather than one
     * owned by the fragment.
     */
    override fun insertOffline(table: NewsOffline) {
        saveOfflineNews(table)
    }

    override fun getOfflineItem(id: String, onSuccess: (NewsOffline) -> Unit, onError: () -> Unit) {
        loadOfflineItem(id, onSuccess, onError)
    }

    override fun showToast(resourceId: Int) {
        (this.activity as BaseActivity<*, *>).showToast(resourceId)
    }

    override fun showToast(msg: String) {
        (this.activity as BaseActivity<*, *>).showToast(msg)
    }

    override fun showCloseDialog(message: String, closeOnError: Boolean) {
        (this.activity as BaseActivity<*, *>).showCloseDialog(message, closeOnError)
    }

    override fun showCloseDialog(resourceId: Int, message: String, closeOnError: Boolean) {
        (this.activity as BaseActivity<*, *>).showCloseDialog(resourceId, message, closeOnError)
    }

    override fun showProgress() {
        (this.activity as BaseActivity<*, *>).showProgress()
    }

    override fun showProgress(resourceId: Int) {
        (this.activity as BaseActivity<*, *>).showProgress(resourceId)
    }

    override fun showProgress(resMsgId: Int, tryOfflineId: Int) {
        (this.activity as BaseActivity<*, *>).showProgress(resMsgId, tryOfflineId)
    }

    override fun hideProgress() {
        (this.activity as BaseActivity<*, *>).hideProgress()
    }

    override fun hideKeyboard() {
        (this.activity as BaseActivity<*, *>).hideKeyboard()
    }

    override fun startMainActivity() {
        (this.activity as BaseActivity<*, *>).startMainActivity()
    }

    /**
     * Fails with an exception when called before attachment or on a host that is not a
     * BaseActivity.
     */
    fun saveOfflineNews(newsOffline: NewsOffline) {
        val context = activity as BaseActivity<*, *>
        context.offlineViewModel.insertOrUpdateOffline(newsOffline)
    }

    /**
     * Goes through the host's open loadOfflineItem, so an activity that overrides it changes the
     * source for its fragments too.
     */
    fun loadOfflineItem(itemId: String, onSuccess: (NewsOffline) -> Unit, onFailed: () -> Unit) {
        val context = activity as BaseActivity<*, *>
        context.loadOfflineItem(itemId, onSuccess, onFailed)
    }

    /**
     * Returns true only when the host's fragment manager holds a fragment with this tag; any
     * exception is printed and gives false.
     */
    fun isFragmentAdded(tag: String): Boolean {
        try {
            // requireActivity throws IllegalStateException when the fragment is detached, and the
            // catch turns that into false.
            val fm: FragmentManager = requireActivity().supportFragmentManager
            val fragment = fm.findFragmentByTag(tag)
            if (fragment != null && fragment.tag == tag) return true
        } catch (e: Exception){
            e.printStackTrace()
        }
        return false
    }
}
