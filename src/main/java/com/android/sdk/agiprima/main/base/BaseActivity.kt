package com.android.sdk.agiprima.main.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.api.viewmodels.AuthViewModel
import com.android.sdk.agiprima.api.viewmodels.OfflineViewModel
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import l8.b_2

/**
 * Fragments reach the view models below through their host, so every BaseFragment must sit inside
 * one of these activities.
 */
abstract class BaseActivity: MvpActivity<BaseView, MvpPresenter<BaseView>>(), BaseView {

    private val className = javaClass.simpleName
    lateinit var coreViewModel: AuthViewModel
    lateinit var offlineViewModel: OfflineViewModel

    override fun showLoading() {
    }

    /**
     * Casts the presenter, so it must be a BasePresenter; when false, a toast is also shown
     * through the view.
     */
    fun checkNetwork(): Boolean {
        return (presenter as BasePresenter<*>).isNetworkAvailable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        coreViewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        offlineViewModel = ViewModelProvider(this)[OfflineViewModel::class.java]
    }

    /**
     * The Up button finishes this activity and then still defers to the superclass; final so
     * subclasses cannot change it.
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
     * When cancelable is true, the close button also finishes this activity.
     */
    final override fun showResult(cancelable: Boolean, message: String) {
        b_2(this).B(R.string.label_attention).w(message).z(R.string.button_close){ _, _ ->
            if (cancelable) super.finish()
        }.t(false).o()
    }

    fun startActivityNoAnimation(intent: Intent) {
        // Zero enter and exit animations start the activity without a transition.
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
    }

    open fun loadOfflineItem(itemId: String, onSuccess: (NewsOffline) -> Unit, onFailed: () -> Unit) {
        offlineViewModel.getOfflineItem(itemId, onSuccess, onFailed)
    }
}
