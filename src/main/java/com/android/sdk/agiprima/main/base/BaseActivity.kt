/*
 * Shared base for MVP activities. It creates the auth and offline view models in onCreate and
 * implements the common view calls with toasts and non-cancelable Material dialogs. It stores and
 * loads offline news through the offline view model. BaseFragment forwards its calls here, so the
 * host activity's onCreate must run before a fragment uses them. The progress overloads all end in
 * the empty showProgress, and hideProgress ends in showLoading, which subclasses may override.
 */
package com.android.sdk.agiprima.main.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.api.viewmodels.AuthViewModel
import com.android.sdk.agiprima.api.viewmodels.OfflineViewModel
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.main.main.SDKMainActivity
import com.android.sdk.agiprima.sdk.SDKParams
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseActivity<V : BaseView, P : MvpPresenter<V>> : MvpActivity<V, P>(), BaseView {

    private val className = javaClass.simpleName
    /**
     * Set in onCreate, and reading it earlier throws UninitializedPropertyAccessException; the
     * same holds for offlineViewModel below.
     */
    lateinit var coreViewModel: AuthViewModel
    lateinit var offlineViewModel: OfflineViewModel

    override fun showLoading() {
    }

    /**
     * Casts the presenter to BasePresenter, so a presenter of another type throws
     * ClassCastException; when there is no network the presenter also shows a toast.
     */
    fun checkNetwork(): Boolean {
        return (presenter as BasePresenter<*>).isNetworkAvailable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // A ViewModelProvider scoped to this activity returns the same instances across
        // configuration changes.
        coreViewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        offlineViewModel = ViewModelProvider(this)[OfflineViewModel::class.java]
    }

    /**
     * The home/up button finishes the activity and then still lets the superclass report whether
     * the item was handled.
     */
    final override fun onOptionsItemSelected(menuItem: MenuItem) = when(menuItem.itemId){
        android.R.id.home -> {
            super.finish()
            super.onOptionsItemSelected(menuItem)
        }
        else -> super.onOptionsItemSelected(menuItem)
    }

    final override fun showMessage(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Back and outside taps cannot dismiss the dialog; the close button finishes the activity only
     * when cancelable is true, otherwise it just closes the dialog.
     */
    final override fun showResult(cancelable: Boolean, message: String) {
        MaterialAlertDialogBuilder(this).setTitle(R.string.label_attention).setMessage(message).setPositiveButton(R.string.button_close){ _, _ ->
            if (cancelable) super.finish()
        }.setCancelable(false).show()
    }

    fun startActivityNoAnimation(intent: Intent) {
        // Zero enter and exit animation resources mean the new activity appears with no
        // transition.
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
    }

    override fun insertOffline(table: NewsOffline) {
        offlineViewModel.insertOrUpdateOffline(table)
    }

    override fun getOfflineItem(id: String, onSuccess: (NewsOffline) -> Unit, onError: () -> Unit) {
        loadOfflineItem(id, onSuccess, onError)
    }

    override fun showToast(resourceId: Int) {
        Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show()
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reuses showResult, so this dialog gets the attention title; the overload below takes the
     * title as a resource id instead.
     */
    override fun showCloseDialog(message: String, closeOnError: Boolean) {
        showResult(closeOnError, message)
    }

    override fun showCloseDialog(resourceId: Int, message: String, closeOnError: Boolean) {
        MaterialAlertDialogBuilder(this).setTitle(resourceId).setMessage(message).setPositiveButton(R.string.button_close){ _, _ ->
            if (closeOnError) super.finish()
        }.setCancelable(false).show()
    }

    /**
     * Empty here; the two other overloads call this one, so overriding it covers all three.
     */
    override fun showProgress() {
    }

    override fun showProgress(resourceId: Int) {
        showProgress()
    }

    override fun showProgress(resMsgId: Int, tryOfflineId: Int) {
        showProgress()
    }

    /**
     * showLoading is where each screen takes its progress indicator down.
     */
    override fun hideProgress() {
        showLoading()
    }

    override fun hideKeyboard() {
        // If the service is null, nothing happens; otherwise the keyboard is hidden using the
        // decor view's window token.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun startMainActivity() {
        // The current activity is not finished, so it stays on the back stack under the main
        // activity.
        startActivity(Intent(this, SDKMainActivity::class.java).putExtra("MainActivity.SETTINGS_KEY", SDKParams.settings))
    }

    /**
     * Open so a subclass can change where offline items come from; getOfflineItem here and
     * BaseFragment.loadOfflineItem both go through it.
     */
    open fun loadOfflineItem(itemId: String, onSuccess: (NewsOffline) -> Unit, onFailed: () -> Unit) {
        offlineViewModel.getOfflineItem(itemId, onSuccess, onFailed)
    }
}
