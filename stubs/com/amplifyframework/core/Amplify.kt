/* Stand-in (stubs/) for Amplify core's entry point (not served): only its logging category. */
package com.amplifyframework.core

import com.amplifyframework.logging.Logger

object Amplify {
    object Logging {
        fun logger(namespace: String): Logger = Logger(namespace)
    }
}
