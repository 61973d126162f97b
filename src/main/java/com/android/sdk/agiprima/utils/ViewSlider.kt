package com.android.sdk.agiprima.utils

import android.view.View

/**
 * Animates a view's vertical offset and opacity to show or hide it, and leaves visibility to
 * SlideAnimatorListener.
 */
object ViewSlider {

    /**
     * Slides a View up or down
     * */
    fun slideView(view: View, direction: SlideDirection, type: SlideType) {

        // Both start at 0, so SHOW returns to offset 0 at full opacity and HIDE moves by the
        // view's height while fading out; a 300 px view hidden UP ends at -300.
        var ty = 0.0f
        var alpha = 0.0f

        when (direction) {
            SlideDirection.DOWN -> when (type) {
                SlideType.SHOW -> alpha = 1.0f
                SlideType.HIDE -> ty = view.height.toFloat()
            }
            SlideDirection.UP -> when (type) {
                SlideType.SHOW -> alpha = 1.0f
                SlideType.HIDE -> ty = -1f * view.height
            }
        }

        view.animate().translationY(ty)
            .alpha(alpha).setListener(SlideAnimatorListener(type, view))
    }
}
