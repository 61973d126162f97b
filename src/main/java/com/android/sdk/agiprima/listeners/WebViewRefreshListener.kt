/*
 * Callbacks for refreshed tag data and for a successful page load.
 */
package com.android.sdk.agiprima.listeners

import com.android.sdk.agiprima.models.TagInfo

interface WebViewRefreshListener {
    fun onRefreshData(info: TagInfo)
    fun onPageLoadedSuccess()
}
