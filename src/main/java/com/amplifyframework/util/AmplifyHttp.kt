/*
 * Checks once, on the first read of availableVersion, whether the OkHttp4 engine class can be
 * loaded, then logs and caches OkHttp4 if it can and OkHttp5 if it cannot.
 */
package com.amplifyframework.util

import com.amplifyframework.core.Amplify
import com.amplifyframework.logging.Logger

object AmplifyHttp {
    enum class Version { OkHttp4, OkHttp5 }

    private val logger: Logger = Amplify.Logging.logger("HttpEngine")

    val availableVersion: Version by lazy {
        try {
            Class.forName("aws.smithy.kotlin.runtime.http.engine.okhttp4.OkHttp4Engine")
            logger.info("Using OkHttp4 Engine")
            Version.OkHttp4
        } catch (e: ClassNotFoundException) {
            logger.info("Using default OkHttp5 Engine")
            Version.OkHttp5
        }
    }
}
