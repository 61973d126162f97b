package com.android.sdk.agiprima.models

import java.io.Serializable

/**
 * Item class representing a single tag item, with its index, zip file name, and download url.
 */
data class TagInfo(
        var index: Int = 0,
        var tag: String,
        var zipFileName: String,
        var fileUrl: String) : Serializable
