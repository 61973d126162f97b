/*
 * Adds no behaviour and only passes the context to BasePresenter.
 */
package com.android.sdk.agiprima.main.profile

import android.content.Context
import com.android.sdk.agiprima.main.base.BasePresenter

class ProfilePresenter(context: Context): BasePresenter<ProfileView>(context) {
}
