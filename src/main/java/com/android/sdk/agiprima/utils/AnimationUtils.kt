/*
 * Slides and fades a view vertically with its property animator, making it VISIBLE before a SHOW
 * and GONE after a HIDE.
 */
package com.android.sdk.agiprima.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

object AnimationUtils {

    fun View.slideAnimation(direction: SlideDirection, type: SlideType) {
        // Both values start at zero, so SHOW always animates back to translation 0 and full
        // opacity whatever the direction; e.g. with height 200, UP HIDE targets -200 and alpha 0.
        var offset = 0F
        var alpha = 0F
        when (direction) {
            SlideDirection.UP -> {
                when (type) {
                    SlideType.HIDE -> offset = -height.toFloat()
                    SlideType.SHOW -> alpha = 1F
                }
            }
            SlideDirection.DOWN -> {
                when (type) {
                    SlideType.HIDE -> offset = height.toFloat()
                    SlideType.SHOW -> alpha = 1F
                }
            }
        }

        // Height is read at call time, so a view not yet measured (height 0) only fades on HIDE
        // instead of sliding.
        animate().translationY(offset).alpha(alpha)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    if (type == SlideType.SHOW) {
                        this@slideAnimation.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (type == SlideType.HIDE) {
                        this@slideAnimation.visibility = View.GONE
                    }
                }
            })
    }
}
