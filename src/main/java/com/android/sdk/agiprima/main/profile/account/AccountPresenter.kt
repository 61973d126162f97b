/*
 * Handles the server reply to a push enable or disable request. A "response" key counts as
 * success: the requested switch state is saved and the fragment redraws. Otherwise an error code
 * or a Message text is shown as an error.
 */
package com.android.sdk.agiprima.main.profile.account

import android.content.Context
import com.android.sdk.agiprima.main.base.BaseFragment
import com.android.sdk.agiprima.main.base.BasePresenter
import com.android.sdk.agiprima.prefs.PrefUtils
import org.json.JSONObject

internal class AccountPresenter(context: Context) : BasePresenter<AccountView>(context) {

    /**
     * ifViewAttached skips the whole block when no view is attached, so a late reply saves
     * nothing.
     */
    fun onPushResult(result: JSONObject, isChecked: Boolean) = ifViewAttached { view: AccountView ->
        if (result.has("response")) {
            PrefUtils.setPushEnabled(isChecked)
            (view as AccountFragment).updateUi()
        } else if (result.has("error") && result.getJSONObject("error").length() > 0) {
            val error = result.getJSONObject("error")
            // An error object without "code" shows nothing.
            if (error.has("code")) {
                val errorMessage = error.getString("code")
                showError(false, errorMessage)
            }
        } else if (result.has("Message")) {
            val errorMessage = result.getString("Message")
            (view as BaseFragment<*, *>).showResult(false, errorMessage)
        }
    }

}
