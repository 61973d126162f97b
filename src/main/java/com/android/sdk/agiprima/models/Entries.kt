/*
 * Parcelable model of one entry; @Parcelize generates the parceling code, and every field is
 * nullable with a null default.
 */
package com.android.sdk.agiprima.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Entries(
    val id: String? = null,
    val title: String? = null,
    val updated: String? = null,
    val links: List<Links>? = null
): Parcelable
