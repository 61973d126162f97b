@file:JvmName("ExceptionExtensionsKt")

package com.amplifyframework.util

import com.amplifyframework.annotations.InternalAmplifyApi

/**
 * Throws [this] if it is an instance of [T]
 */
@InternalAmplifyApi
inline fun <reified T : Throwable> Exception?.throwIf() {
    // A null receiver is never an instance of T, so null never throws.
    if (this is T) throw this
}
