/*
 * Periodically refreshes the news counter. Each run cancels itself once the fragment's
 * refreshTimer is null. Otherwise, while the fragment is added, it queries the view model on the
 * UI thread using the first hit's pubdate.
 */
package com.android.sdk.agiprima.main.news

import java.util.TimerTask

class NewsCounterTask(val fragment: NewsFragment): TimerTask() {

    override fun run() {
        // Cancelling stops all later runs after the fragment clears its timer.
        if (fragment.refreshTimer == null) {
            cancel()
            return
        }

        if (fragment.isFragmentAdded("news")) {
            // Timer runs happen off the main thread, so the view model call is posted to the UI
            // thread.
            fragment.requireActivity().runOnUiThread {
                updateNewsCounter(fragment = fragment)
            }
        }
    }

    companion object {
        fun updateNewsCounter(fragment: NewsFragment) {
            with (fragment.newsAdapter) {
                var pubdate: String? = null

                // With no hits, pubdate stays null and no query is made.
                if (hits.isNotEmpty()) {
                    pubdate = hits[0].pubdate
                }

                pubdate?.let {
                    fragment.viewModel.getNews(null, it, NewsCounterCallback(fragment))
                }
            }
        }
    }

}
