/*
 * Parcelable filter entry: name is required, position defaults to 0 and isSuggestion to false.
 */
package com.android.sdk.agiprima.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyAgiFilterItem(
    var position: Int = 0,
    var name: String,
    var isSuggestion: Boolean = false
): Parcelable
