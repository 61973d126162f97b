/*
 * Reports whether the active network runs over Wi-Fi, cellular or Ethernet, reading
 * NetworkCapabilities on API 23 (M) and later and the older NetworkInfo type below that; callers
 * use the static isConnected with any Context.
 */
package com.android.sdk.agiprima.api.interceptor

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class ConnectivityStatus(context: Context) : ContextWrapper(context) {

    companion object {
        fun isConnected(
            context: Context
        ): Boolean {
            var result = false
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A null active network or null capabilities falls through both elvis operators to
                // false, and any transport other than the three listed also gives false.
                return connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) ?.run {
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                }?:false}?: false

            } else {
                // When activeNetworkInfo is null, result keeps its false default; otherwise the
                // network type alone decides it.
                connectivityManager.activeNetworkInfo?.run {
                    result = when (type) {
                        ConnectivityManager.TYPE_WIFI -> true
                        ConnectivityManager.TYPE_MOBILE -> true
                        ConnectivityManager.TYPE_ETHERNET -> true
                        else -> false
                    }

                }
                return result
            }
        }
    }
}
