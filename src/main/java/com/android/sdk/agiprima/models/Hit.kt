/*
 * Holds one content record whose fields are all nullable except two flags that default to false.
 * Its id, title, share_url, isFavorite and isAgiSelect are var, so callers can change them after
 * creation.
 */
package com.android.sdk.agiprima.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads every constructor property, so Entries must itself be parcelable.
 * Because this is a data class, changing isFavorite or isAgiSelect also changes equals and
 * hashCode.
 */
@Parcelize
data class Hit(
    var id: String? = null,
    val kpm3id: String? = null,
    val url: String? = null,
    val type: String? = null,
    val content: String? = null,
    val contentclear: String? = null,
    val protagonist: List<String>? = null,
    val pubdate: String? = null,
    val section: String? = null,
    val categories: List<String>? = null,
    val site: String? = null,
    val auto_tags: List<String>? = null,
    val updated: String? = null,
    val sign: String? = null,
    val has_photo: String? = null,
    val has_video: String? = null,
    val breaking_news: Int? = null,
    val created: String? = null,
    val template: String? = null,
    val network: String? = null,
    var title: String? = null,
    val topic: String? = null,
    var share_url: String? = null,
    val tags: List<String>? = null,
    var isFavorite: Boolean = false,
    val entries: List<Entries>? = null,
    var isAgiSelect: Boolean = false
) : Parcelable
