package org.cylebex.cagtv.views

import android.animation.ValueAnimator

class SmoothScrollUpdateListener(private val view: CanSmoothScrollView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scrollTo(animation.animatedValue as Int, view.scrollY)
    }
}
