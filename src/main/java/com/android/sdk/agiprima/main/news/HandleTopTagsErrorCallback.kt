/*
 * Empty fallback for a missing cached "NEWS_TAGS" item, so the failure shows nothing.
 */
package com.android.sdk.agiprima.main.news

object HandleTopTagsErrorCallback : () -> Unit {

    override fun invoke() {

    }

}
