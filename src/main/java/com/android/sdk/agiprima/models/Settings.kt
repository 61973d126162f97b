/*
 * Carries SDK settings in nullable fields that all default to null.
 */
package com.android.sdk.agiprima.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Settings (
    var sdk_key: String? = null,
    var description: String? = null,
    var active_from: String? = null,
    var active_to: String? = null,
    var sections: List<String>? = null,
    var news_types: List<String>? = null,
    var tickers: List<String>? = null,
    var push_enabled: String? = null
): Parcelable
