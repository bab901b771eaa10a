package com.melvotor.activities.map.adapter.views

import android.view.animation.Animation

/**
 * Holds no state: the alternation lives in the animation's own startOffset.
 */
class BlinkListener : Animation.AnimationListener {
    override fun onAnimationStart(anim: Animation) {

    }

    override fun onAnimationEnd(anim: Animation) {

    }

    // Alternates the start offset on each repeat so the blink pauses every other cycle.
    override fun onAnimationRepeat(anim: Animation) {
        anim.let {
            it.startOffset = if (it.startOffset == 0L) 1000 else 0
        }
    }

}
