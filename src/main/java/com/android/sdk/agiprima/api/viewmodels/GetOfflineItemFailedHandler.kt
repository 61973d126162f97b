/*
 * Wraps onFailed as a no-argument callback that only calls it.
 */
package com.android.sdk.agiprima.api.viewmodels

internal class GetOfflineItemFailedHandler(
    private val onFailed: () -> Unit
): (() -> Unit) {
    override fun invoke() {
        onFailed()
    }
}
