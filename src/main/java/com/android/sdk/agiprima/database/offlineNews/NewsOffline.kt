/*
 * Defines one row of the newsOffline table, keyed by id, with its content stored as a JSON string.
 */
package com.android.sdk.agiprima.database.offlineNews

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "newsOffline")
data class NewsOffline(
    @PrimaryKey
    val id: String,
    val favorite: Boolean,
    val type: String,
    val json: String
) {
    /**
     * Builds a non-favorite row with an empty type.
     */
    constructor(id: String, json: String) :
            this(id = id, favorite = false, type = "", json = json)
}
