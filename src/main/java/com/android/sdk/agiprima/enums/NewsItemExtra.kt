/*
 * Names three constants, TAG, CONTENT_TAG and UPDATE, carrying no data.
 */
package com.android.sdk.agiprima.enums

enum class NewsItemExtra {
    TAG,
    CONTENT_TAG,
    UPDATE,
}
