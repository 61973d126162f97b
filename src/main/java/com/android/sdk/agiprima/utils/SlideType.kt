package com.android.sdk.agiprima.utils

/**
 * Slide Type
 * */
enum class SlideType {
    /**
     * SHOW sets VISIBLE at start, and HIDE sets GONE at end.
     */
    SHOW,
    HIDE
}
