package com.android.sdk.agiprima.enums

// enum class for the environment used
enum class EnvEnum {
    /**
     * Renaming or reordering a constant changes its name() or ordinal.
     */
    PROD,
    STAGING,
}
