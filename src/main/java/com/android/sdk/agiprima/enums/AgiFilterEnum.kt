/*
 * Pairs four filter kinds, title or plain and selected or default, with codes 0 to 3.
 */
package com.android.sdk.agiprima.enums

internal enum class AgiFilterEnum(val type: Int) {
    TITLE_SELECTED(0),
    TITLE_DEFAULT(1),
    SELECTED(2),
    DEFAULT(3)
}
