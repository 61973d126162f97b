/*
 * A Throwable subclass, not an Exception, that only carries a message.
 */
package com.android.sdk.agiprima.listeners

internal class FailedException(message: String): Throwable(message)
