/*
 * Assigns integer codes 0, 1 and 2 to three item kinds.
 */
package com.android.sdk.agiprima.enums

internal enum class ItemKey(val type: Int) {
    NEWS(0),
    AGI_SELECT(1),
    MY_AGI(2)
}
