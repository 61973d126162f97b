/* Stand-in (stubs/) for Amplify core's logger (not served): writes to the Android log under its namespace. */
package com.amplifyframework.logging

import android.util.Log

class Logger internal constructor(private val namespace: String) {
    fun info(message: String) {
        Log.i(namespace, message)
    }
}
