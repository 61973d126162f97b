/*
 * Internal view contract whose only addition to BaseView is updateUi.
 */
package com.android.sdk.agiprima.main.profile.account

import com.android.sdk.agiprima.main.base.BaseView

internal interface AccountView : BaseView {
    fun updateUi()
}
