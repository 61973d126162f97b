/*
 * Refreshes the select fragment when a network becomes available, but only if it reports being
 * added as "agi_select" and its pager adapter has an empty tag list.
 */
package com.android.sdk.agiprima.main.agiSelect

import android.net.ConnectivityManager
import android.net.Network

class AgiSelectNetworkCallback(private val fragment: AgiSelectFragment) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // A null adapter or null tags list gives null, not true, so no refresh happens then.
        if (fragment.isFragmentAdded("agi_select") &&
            (fragment.pagerAdapter?.tags?.isEmpty() == true)
        ) {
            // Network callbacks arrive off the main thread, so the refresh is posted to the UI
            // thread.
            fragment.requireActivity().runOnUiThread {
                reloadData(fragment)
            }
        }
    }

    companion object {
        private fun reloadData(fragment: AgiSelectFragment) {
            fragment.refreshData()
        }
    }

}
