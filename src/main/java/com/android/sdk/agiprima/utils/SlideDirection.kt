/*
 * Tells ViewSlider.slideView which way a hiding view moves.
 */
package com.android.sdk.agiprima.utils

/**
 * Slide direction
 * */
enum class SlideDirection {
    UP,
    DOWN
}
