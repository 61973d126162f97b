/*
 * Parcelable result holding a total count (default 0), a mutable Hit list (empty by default) and a
 * nullable nextCursor string.
 */
package com.android.sdk.agiprima.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class News(
    val total: Int = 0,

    val hits: MutableList<Hit> = mutableListOf(),


    val nextCursor: String? = null

) : Parcelable {


}
