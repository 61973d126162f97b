/*
 * Parcelable link record whose rel, href, type and block strings all default to null.
 */
package com.android.sdk.agiprima.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Links(
    val rel: String? = null,
    val href: String? = null,
    val type: String? = null,
    val block: String? = null
): Parcelable
