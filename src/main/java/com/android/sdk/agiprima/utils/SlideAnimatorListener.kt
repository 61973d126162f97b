package com.android.sdk.agiprima.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
    * Animation Listener handles setting Visibility
    * It is needed to hide View on animationEnd if it is a slide Out animation
    * */
class SlideAnimatorListener(private val slideType: SlideType, private val view: View) :
    AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Made visible before the first frame so the fade-in can be seen.
        if (slideType == SlideType.SHOW) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE waits for the end so the slide-out stays visible while it runs.
        if (slideType == SlideType.HIDE) {
            view.visibility = View.GONE
        }
    }
}
