@file:JvmName("AmplifyHttpKt")

package com.amplifyframework.util

import aws.smithy.kotlin.runtime.http.config.HttpClientConfig
import aws.smithy.kotlin.runtime.http.engine.okhttp4.OkHttp4Engine
import com.amplifyframework.annotations.InternalAmplifyApi

/**
 * Sets an OkHttp4 engine if OkHttp4 is available on the classpath
 */
@InternalAmplifyApi
fun HttpClientConfig.Builder.setHttpEngine() {
    // For OkHttp5 httpEngine is left untouched, so whatever engine the builder already has is
    // kept.
    if (AmplifyHttp.availableVersion == AmplifyHttp.Version.OkHttp4) {
        httpClient = OkHttp4Engine()
    }
}
