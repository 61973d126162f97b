/*
 * Zero-argument callback that only runs onFailed when it is invoked.
 */
package com.android.sdk.agiprima.api.viewmodels

class GetOfflineItemFailed(private val onFailed: () -> Unit): Function0<Unit>{
    override fun invoke() {
        onFailed()
    }
}
