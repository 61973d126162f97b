package com.android.sdk.agiprima.enums

/**
 * SDK Type 0 = FULL, 1 = BULLETIN, 2 = SELECT, 3 = AGI, 4 = BULLETIN_SELECT 5 = BULLETIN_AGI 6 =
 * SELECT_AGI 7 = NONE
 */
enum class SdkEnum {
    /**
     * The declaration order gives the ordinals 0 to 7 listed above. Inserting or reordering
     * constants shifts them.
     */
    FULL,
    BULLETIN,
    SELECT,
    AGI,
    BULLETIN_SELECT,
    BULLETIN_AGI,
    SELECT_AGI,
    NONE
}
