/*
 * Chains TWTurnView's pulse: when one scale run ends, it starts another with the count lowered by
 * one, so a count of 3 gives three runs. Start and repeat only log.
 */
package com.melvotor.activities.map.adapter.views

import android.view.animation.Animation

class TurnAnimationListener(private val remaining: Int, private val view: TWTurnView) :
    Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        if (remaining > 1)
            view.startScaleAnimation(remaining - 1)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        MessageLogger.log("onAnimationRepeat")
    }

    override fun onAnimationStart(animation: Animation?) {
        MessageLogger.log("onAnimationStart")
    }
}
