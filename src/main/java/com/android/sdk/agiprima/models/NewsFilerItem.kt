/*
 * Serializable news filter entry; Gson reads and writes name under the JSON key "key", and all
 * five flags default to false.
 */
package com.android.sdk.agiprima.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewsFilerItem(

    @SerializedName(value = "key")
    var name: String,
    var isSelected: Boolean = false,
    var isQuery: Boolean = false,
    var isType: Boolean = false,
    var isTag: Boolean = false,
    var isContentTag: Boolean = false
):Serializable
