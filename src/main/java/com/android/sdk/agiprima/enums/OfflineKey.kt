package com.android.sdk.agiprima.enums

// enum class for keys of offline data
internal enum class OfflineKey {
    /**
     * Renaming or reordering a constant changes its name() or ordinal.
     */
    NEWS,
    NEWS_TAGS,
    AGI_SELECT_TAGS,
    MY_AGI_TAGS,
    MY_AGI_SUR,
    MY_AGI_SELECT
}
