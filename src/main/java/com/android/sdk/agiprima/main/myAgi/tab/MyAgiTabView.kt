/*
 * Declares what a view implementing BaseView must support: receiving two separate Hit lists and
 * ending refreshing.
 */
package com.android.sdk.agiprima.main.myAgi.tab

import com.android.sdk.agiprima.main.base.BaseView
import com.android.sdk.agiprima.models.Hit

interface MyAgiTabView: BaseView {
    fun setAgiSelectionList(hits: List<Hit>)
    fun setSurList(hits: List<Hit>)
    fun disableRefreshing()
}
