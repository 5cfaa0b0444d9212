package app.data.observable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator

/**
 * Runs action when the animation ends, also when it is cancelled. It replaces the animator's
 * listener.
 */
fun ViewPropertyAnimator.doOnAnimationEnd(action: () -> Unit): ViewPropertyAnimator =
    setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            action()
        }
    })
