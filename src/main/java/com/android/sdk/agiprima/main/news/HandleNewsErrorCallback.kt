/*
 * Shows a failed result with the stored message when no cached news item can be loaded.
 */
package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.main.base.BaseFragment

class HandleNewsErrorCallback(
    private val view: NewsView,
    private val message: String
): () -> Unit {

    override fun invoke() {
        (view as BaseFragment<*, *>).showResult(false, message)
    }

}
